/*
 * Runs when the user confirms deleting a swiped category list. It passes that list's id to
 * AppDatabase.deleteStapleCategory and its name to dropWordColumn and AccountDeleter.delete. It
 * then rebuilds the fragment's displayed list from the database categories and the default
 * categories, and hands the result to updateAdapter.
 */
package app.game;

import android.content.DialogInterface;

import app.account.AccountDeleter;
import app.model.CategoryItem;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;

import java.util.ArrayList;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final StaplesPhonePagerAdapter owner;
    public final int position;

    public ClearHistoryClickListener(StaplesPhonePagerAdapter staplesPhonePagerAdapter, int i) {
        this.owner = staplesPhonePagerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StaplesPhonePagerAdapter staplesPhonePagerAdapter = this.owner;
        int i = this.position;
        // position still indexes displayedCategories as it stood when the row was swiped, so the
        // id and the name must be read here, before the list is cleared and rebuilt below.
        int i2 = ((CategoryItem) staplesPhonePagerAdapter.fragment.displayedCategories.get(i)).id;
        AppDatabase.getInstance(staplesPhonePagerAdapter.fragment.hostActivity).deleteStapleCategory(i2);
        String str = ((CategoryItem) staplesPhonePagerAdapter.fragment.displayedCategories.get(i)).name;
        AppDatabase.getInstance(staplesPhonePagerAdapter.fragment.hostActivity).dropWordColumn(str);
        AccountDeleter.delete(((CategoryItem) staplesPhonePagerAdapter.fragment.displayedCategories.get(i)).name);
        if (!staplesPhonePagerAdapter.fragment.displayedCategories.isEmpty()) {
            staplesPhonePagerAdapter.fragment.displayedCategories.clear();
        }
        StaplesPhoneFragment staplesPhoneFragment = staplesPhonePagerAdapter.fragment;
        staplesPhoneFragment.displayedCategories = new ArrayList<>();
        StaplesPhoneFragment staplesPhoneFragment2 = staplesPhonePagerAdapter.fragment;
        // Database categories go first and the defaults follow them, which is the order
        // getSwipeDirs relies on to keep only the leading rows swipeable.
        staplesPhoneFragment2.displayedCategories.addAll(AppDatabase.getInstance(staplesPhoneFragment2.hostActivity).getAllCategories());
        staplesPhonePagerAdapter.fragment.displayedCategories.addAll(staplesPhonePagerAdapter.fragment.defaultCategories);
        staplesPhonePagerAdapter.fragment.updateAdapter(staplesPhonePagerAdapter.fragment.displayedCategories);
        dialog.cancel();
    }
}
