/*
 * Handles Yes and No for FavouriteToggleListener's remove dialog. clickType 0 only cancels. Any
 * other value removes the word from favourites through AccountDeleter and AppDatabase, drops it
 * from the owner's wordList and refreshes the list and the category store. It finishes the
 * FavouriteActivity once no words remain.
 */
package app.adapter;

import android.content.DialogInterface;

import com.seltavik.ld.lang.activity.FavouriteActivity;
import com.seltavik.ld.lang.russian.R;

import app.sync.AppDatabase;
import app.account.AccountDeleter;
import app.model.Cell;
import app.ui.DrawableUtils;

import java.util.HashMap;

public final class RemoveWordDialogListener implements DialogInterface.OnClickListener {
    public final int clickType;
    /**
     * owner.owner is the WordsAdapter of the row that was tapped.
     */
    public final FavouriteToggleListener owner;

    public RemoveWordDialogListener(FavouriteToggleListener owner, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch(this.clickType) {
            case 0:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                AccountDeleter.removeFavourite(this.owner.owner.context, this.owner.cell.wordId);
                AppDatabase db = AppDatabase.getInstance(this.owner.owner.context);

                db.deleteKeyTag(owner.cell.wordId);

                // The icon is reset on the row's holder before the entry is removed from the list.
                if (((Cell) owner.owner.wordList
                        .get(owner.position)).favourite) {
                    ((Cell) owner.owner.wordList
                            .get(owner.position))
                            .favourite = Boolean.valueOf(false);
                    owner.holder.ratingButton.setImageDrawable(
                            DrawableUtils.getDrawable(
                                    owner.owner.context, R.drawable.favourite_off));
                }
                // Removing by position shifts later entries down, so positions held by listeners
                // of later rows are only correct again after notifyDataSetChanged rebinds them.
                owner.owner.wordList.remove(owner.position);
                new HashMap();
                this.owner.owner.notifyDataSetChanged();
                this.owner.owner.categoryStore.setTurboPlayVisibility();
                this.owner.owner.categoryStore.show(
                        (String) owner.owner.
                                translations.get("lblRemoveFromEdubank"), true);
                // The context must be a FavouriteActivity; the screen closes when the last
                // favourite is removed.
                if (owner.owner.wordList.size()
                        == 0) {
                    ((FavouriteActivity) this.owner.owner.context)
                            .finish();
                    break;
                }
                break;
        }
    }
}
