/*
 * Handles a tap on a word row's favourite button in a WordsAdapter list. When owner.isFreeAccess
 * is set, it only asks whether to remove the word, with a dialog whose two buttons are
 * RemoveWordDialogListener instances that do the actual removal. Otherwise, for an unlocked word
 * it flips the word's favourite flag in owner.wordList, swaps the star icon and records the change
 * in AppDatabase and AccountDeleter. A locked word opens the locked-word dialog instead. Every
 * path ends by redrawing the whole adapter.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.seltavik.ld.lang.russian.R;
import com.google.firebase.auth.FirebaseAuth;

import app.sync.AppDatabase;
import app.account.AccountDeleter;
import app.model.Cell;
import app.ui.DrawableUtils;

public final class FavouriteToggleListener implements View.OnClickListener{
    public final Cell cell;
    public final WordViewHolder holder;
    /**
     * Index into owner.wordList captured when the row was bound; it must still point at the same
     * word when the click arrives, or another entry gets toggled.
     */
    public final int position;
    public final WordsAdapter owner;



    public FavouriteToggleListener(WordsAdapter owner, Cell cell, int i, WordViewHolder viewHolder) {
        this.owner = owner;
        this.cell = cell;
        this.position = i;
        this.holder = viewHolder;
    }

    public void onClick(View v) {
        // The dialog cannot be cancelled, so the user must answer: clickType 1 on Yes removes the
        // word, 0 on No only cancels.
        if (this.owner.isFreeAccess) {
            (new AlertDialog.Builder(this.owner.context))
                    .setMessage((CharSequence) this.owner.translations.get("msgDeleteWordFromEduBank"))
                    .setPositiveButton((CharSequence) this.owner.translations.get("lblYesAlert"),
                            (new RemoveWordDialogListener(this, 1)))
                    .setNegativeButton((CharSequence) this.owner.translations.get("lblNoAlert"),
                            (new RemoveWordDialogListener(this, 0)))
                    .setCancelable(false).show();
        } else {
            // Words whose unlocked value is anything but 1 get no favourite change and no
            // analytics event.
            if (this.cell.unlocked == 1) {

                AppDatabase appDatabase =
                        AppDatabase.getAnalyticsInstance(this.owner.context);
                appDatabase.logEvent("edubank_icon_clicked");

                // Both branches write the same category and word pair with the stored dbName, or
                // the default when prefs lack one; the last argument is 1 with a signed-in
                // Firebase user and 0 with none.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    AppDatabase appDatabase2 = AppDatabase.getInstance(this.owner.context);
                    appDatabase2.insertKeyTagIfAbsent(this.owner.categoryId, this.cell.wordId,
                            this.owner.prefs.getString("dbName", "pkg_iLP_ldprodlangpkg"), 1);
                } else {
                    AppDatabase appDatabase2 = AppDatabase.getInstance(this.owner.context);
                    appDatabase2.insertKeyTagIfAbsent(this.owner.categoryId, this.cell.wordId,
                            this.owner.prefs.getString("dbName", "pkg_iLP_ldprodlangpkg"), 0);
                }

                // The flag is read from and written to the entry in owner.wordList rather than to
                // cell, so the list entry is what the next bind draws.
                if (((Cell) this.owner
                        .wordList.get(this.position))
                        .favourite) {
                    ((Cell) this.owner.wordList.get(position))
                            .favourite = Boolean.valueOf(false);
                    this.holder.ratingButton.
                            setImageDrawable(DrawableUtils.getDrawable(this.owner.context,
                                    R.drawable.favourite_off));
                    AccountDeleter.removeFavourite(this.owner.context, this.cell.wordId);
                    this.owner.categoryStore.
                            show((String) this.owner.translations.
                                    get("lblRemoveFromEdubank"), true);
                } else {
                    ((Cell) this.owner.wordList.get(this.position)).favourite = Boolean.valueOf(true);
                    this.holder.ratingButton.
                            setImageDrawable(DrawableUtils.getDrawable(this.owner.context, R.drawable.favourite_on));
                    AccountDeleter.addFavourite(this.cell.wordId, this.owner.context,
                            this.cell.name, this.cell.path);
                    this.owner.prefs.getInt("counter_for_fav", 0);
                    this.owner.
                            prefsEditor.apply();
                    this.owner.categoryStore.
                            show((String) this.owner.translations.
                                    get("lblRemoveFromEdubank"), false);
                }
            } else {
                WordsAdapter.showLockedWordDialog(this.owner);
            }
        }

        // Runs after all three branches, including straight after the dialog is shown and before
        // the user has answered it.
        this.owner.notifyDataSetChanged();
    }
}
