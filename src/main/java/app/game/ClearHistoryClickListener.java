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
        int i2 = ((CategoryItem) staplesPhonePagerAdapter.fragment.items.get(i)).id;
        AppDatabase.getInstance(staplesPhonePagerAdapter.fragment.context).deleteById(i2);
        String str = ((CategoryItem) staplesPhonePagerAdapter.fragment.items.get(i)).name;
        AppDatabase.getInstance(staplesPhonePagerAdapter.fragment.context).deleteByName(str);
        AccountDeleter.delete(((CategoryItem) staplesPhonePagerAdapter.fragment.items.get(i)).name);
        if (!staplesPhonePagerAdapter.fragment.items.isEmpty()) {
            staplesPhonePagerAdapter.fragment.items.clear();
        }
        StaplesPhoneFragment staplesPhoneFragment = staplesPhonePagerAdapter.fragment;
        staplesPhoneFragment.items = new ArrayList<>();
        StaplesPhoneFragment staplesPhoneFragment2 = staplesPhonePagerAdapter.fragment;
        staplesPhoneFragment2.items.addAll(AppDatabase.getInstance(staplesPhoneFragment2.context).getAll());
        staplesPhonePagerAdapter.fragment.items.addAll(staplesPhonePagerAdapter.fragment.fixedItems);
        staplesPhonePagerAdapter.fragment.displayItems(staplesPhonePagerAdapter.fragment.items);
        dialog.cancel();
    }
}
