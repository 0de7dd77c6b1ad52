/*
 * Deletes one word after the user confirms: the store drops it by wordId, wordList drops the row
 * at itemIndex, and the list redraws before the dialog closes. itemIndex must still point at that
 * word when the button is tapped.
 */
package app.adapter;

import android.content.DialogInterface;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final WordLongClickListener owner;
    public final int wordId;
    public final int itemIndex;

    
	public DeleteConfirmListener(WordLongClickListener owner, int wordId, int position) {
		this.owner=owner;
		this.wordId=wordId;
		this.itemIndex=position;
	}
	
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		WordsAdapter adapter = this.owner.owner;
		adapter.categoryStore.removeWord(wordId);
		adapter.wordList.remove(itemIndex);
		adapter.notifyDataSetChanged();
		paramDialogInterface.cancel();
	}
}
