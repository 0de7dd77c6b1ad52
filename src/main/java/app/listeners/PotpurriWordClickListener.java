/*
 * Handles a click on a word cell of the potpurri table. A cell that has a rendering shows its
 * rendering and phonetic form in an alert. Otherwise, if turbo playback is neither running nor
 * started, it opens ContributeDialog for a result with request code 815 and marks the clicked cell
 * red. The dialog receives the category, the base word, the formatted word-set id and the row's
 * language. While turbo playback is active it only shows a toast asking the user to stop it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.russian.R;
import app.model.Cell;

import java.io.PrintStream;

public final class PotpurriWordClickListener implements View.OnClickListener {

   public final PotpurriTableActivity table;
   public final Cell word;
   public final int row;
   public final int column;
   public final View view;

   public PotpurriWordClickListener(PotpurriTableActivity table, Cell word, int row, View view) {
      this.table = table;
      this.word = word;
      this.row = row;
      // column is always 0, so the contribution language is read from the first cell of the given
      // row.
      this.column = 0;
      this.view = view;
   }

   @Override
   public final void onClick(View clickedView) {
      int screenHeight = PotpurriTableActivity.screenHeight;
      PotpurriTableActivity table = this.table;
      table.getClass();
      Cell word = this.word;
      // A rendering equal to the text "null", in any letter case, counts as absent; a Java null in
      // the field would throw here.
      if(!word.rendering.equalsIgnoreCase("null")) {
         StringBuilder message = new StringBuilder();
         ResourceHelper.showOkAlert(table, message.append((String)table.labels7.get("lblRendering")).append(": ").append(word.rendering).append("\n").append((String)table.labels7.get("lblPhonetic")).append(": ").append(word.phonetic).toString());
      } else if(!table.turboRunning && !table.turboStarted) {
         table.turboEnabled = Boolean.TRUE;
         AppDatabase.getInstance(table).getClass();
         AppDatabase.logContentSelection("user_action", "contribute_page_clicked", "from_potpurri_table");
         Intent intent = new Intent(table, ContributeDialog.class);
         intent.putExtra("categoryName", table.categoryName);
         // The base word extra is left out when it is the text "null". The word-set id is always
         // sent, as a string.
         if(!word.baseWord.equalsIgnoreCase("null")) {
            intent.putExtra("baseWordName", word.baseWord);
         }

         LanguageManager languageManager = LanguageManager.getInstance(table);
         int wordSetId = word.wordSetId;
         languageManager.getClass();
         intent.putExtra("wordSetId", "" + LanguageManager.formatWordSetId(wordSetId));
         Cell[][] cells = table.cells;
         int row = this.row;
         Cell[] rowCells = cells[row];
         int column = this.column;
         intent.putExtra("langNameContribution", rowCells[column].langName);
         PrintStream out = System.out;
         StringBuilder log = new StringBuilder();
         out.println(log.append("base lang word :- ").append(word.baseWord).append(" ").append(word.wordSetId).append(" lang = ").append(table.cells[row][column].langName).toString());
         table.startActivityForResult(intent, 815);
         this.view.setBackgroundResource(R.drawable.bg_potpurri_target_lang_words_in_red);
      } else {
         ResourceHelper.showLongToast(table, (String)table.labels7.get("msgStopAudioOfTurboPlay"));
      }

   }
}
