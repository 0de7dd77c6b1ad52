/*
 * Handles a long press on a word row by asking, in a dialog that cannot be cancelled, whether to
 * delete the word from the quick list. Yes passes wordId and groupPosition to
 * DeleteConfirmListener, and No goes to DialogCancelListener2 built with 15.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.listeners.DialogCancelListener2;

public final class WordLongClickListener implements View.OnLongClickListener {
    public final int groupPosition;
    public final WordsAdapter owner;
    public final int wordId;

    public WordLongClickListener(WordsAdapter owner, int wordId, int groupPosition) {
        this.owner = owner;
        this.wordId = wordId;
        this.groupPosition = groupPosition;
    }

    public boolean onLongClick(View v) {
        WordsAdapter ownerAdapter = this.owner;
        (new AlertDialog.Builder(ownerAdapter.context)).setMessage(
                (CharSequence) ownerAdapter.translations.get("msgDeleteWordFromQuickList"))
                .setPositiveButton((CharSequence) ownerAdapter.translations.get("lblYesAlert"),
                        (new DeleteConfirmListener(this, this.wordId, this.groupPosition)))
                .setNegativeButton((CharSequence) ownerAdapter.translations.get("lblNoAlert"),
                        (new DialogCancelListener2(15))).setCancelable(false).show();
        // Returning false leaves the long press unconsumed, so a normal click listener on the same
        // view may still fire when the press ends.
        return false;
    }
}
