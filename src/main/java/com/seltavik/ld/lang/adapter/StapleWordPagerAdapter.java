/*
 * Supplies the two pager pages of the quick-list screen, each a ListView built when the page is
 * instantiated. Page 0 looks up the set ids for categoryName through AppDatabase and shows each
 * one as "name - word" from LanguageManager.getCell. Page 1 lists the languages for
 * ResourceHelper.userName through app.adapter.WordListAdapter. categoryId and isExistingCategory
 * are stored but not read here.
 */
package com.seltavik.ld.lang.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.seltavik.ld.lang.activity.StapleWordActivity;

import java.util.ArrayList;

import app.adapter.WordListAdapter;
import app.common.ResourceHelper;
import app.model.Cell;
import app.sync.AppDatabase;
import app.sync.LanguageManager;

/* The two pages of the older quick-list screen (StapleWordActivity): the words of the list and the languages. */
public final class StapleWordPagerAdapter extends PagerAdapter {
    public final StapleWordActivity activity;
    public final int categoryId;
    public final String categoryName;
    public final int isExistingCategory;

    public StapleWordPagerAdapter(StapleWordActivity activity, int categoryId, String categoryName, int isExistingCategory) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.isExistingCategory = isExistingCategory;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ListView page = new ListView(activity);
        if (position == 0) {
            ArrayList<String> words = new ArrayList<>();
            // Raw ArrayList; each element is cast to Integer below, so a non-Integer entry would
            // throw ClassCastException.
            ArrayList ids = AppDatabase.getInstance(activity).getSetIdsByColumn(categoryName);
            for (int i = 0; i < ids.size(); i++) {
                Cell cell = LanguageManager.getCell((Integer) ids.get(i), activity);
                // For example, a cell whose name is "Hello" and whose word is "Privet" shows as
                // "Hello - Privet".
                words.add(cell.name + " - " + cell.word);
            }
            page.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, words));
        } else {
            ArrayList languages = LanguageManager.getInstance(activity).getLanguageList(activity, ResourceHelper.userName);
            // This is the WordListAdapter from the app.adapter import, not the class of the same
            // name in this package.
            page.setAdapter(new WordListAdapter(languages, activity, false));
        }
        // Each page is its own View, which isViewFromObject compares by identity and destroyItem
        // removes.
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
