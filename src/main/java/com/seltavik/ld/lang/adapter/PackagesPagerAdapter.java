/*
 * Supplies two pager pages built from the all_package table: position 0 shows rows with installed
 * = 0 and position 1 shows rows with installed = 1. While the available page is built,
 * availableIds is filled in the same order as that page's list names, so a tap on row n starts
 * DownloadPackageService with the product_id at index n. The installed page has no click listener.
 * When there are no uninstalled rows, page 0 is a single TextView holding a localized message
 * instead of a list.
 */
package com.seltavik.ld.lang.adapter;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.MorePackagesActivity;

import app.common.ResourceHelper;
import app.sync.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/* The two pages of MorePackagesActivity: the packs of the pack store not installed yet (a click downloads one) and the installed ones. */
public final class PackagesPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {
    public final MorePackagesActivity activity;
    public final HashMap<String, String> labels;
    /**
     * Product ids of page 0's rows, index-aligned with that page's list. It is cleared and
     * refilled each time page 0 is built, so it follows the latest query.
     */
    public final ArrayList<String> availableIds = new ArrayList<>();

    public PackagesPagerAdapter(MorePackagesActivity activity, HashMap<String, String> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        // Fixed at two pages: available and installed.
        return 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ArrayList<String> names = new ArrayList<>();
        if (position == 0) {
            // Cleared only for page 0, so that building page 1 does not wipe the ids the available
            // list still relies on.
            availableIds.clear();
        }
        // Called before the static mydatabase field is read; its return value is discarded.
        AppDatabase.getInstance(activity);
        Cursor cursor = AppDatabase.mydatabase.rawQuery("select product_id, name from all_package where installed = " + (position == 0 ? 0 : 1), null);
        while (cursor.moveToNext()) {
            if (position == 0) {
                availableIds.add(cursor.getString(0));
            }
            names.add(cursor.getString(1));
        }
        cursor.close();
        View page;
        // An empty installed page still gets an empty ListView; only the available page swaps in
        // the message.
        if (position == 0 && names.size() == 0) {
            TextView message = new TextView(activity);
            message.setText(labels.get("msgAllLanguagePackInstalled"));
            page = message;
        } else {
            ListView listView = new ListView(activity);
            listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
            if (position == 0) {
                listView.setOnItemClickListener(this);
            }
            page = listView;
        }
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checks run in order: first no network, then a download or extraction already under
        // way. Either case shows a toast and starts no service.
        if (!ResourceHelper.isNetworkConnected(activity)) {
            ResourceHelper.showFontToast(activity, labels.get("msgInternetErrorAlert"));
        } else if (ResourceHelper.isDownloadInProgress(activity) || ResourceHelper.isExtracting(activity)) {
            ResourceHelper.showFontToast(activity, labels.get("msgStopMultipleDownloading"));
        } else {
            Intent intent = new Intent(activity, DownloadPackageService.class);
            // The tapped row position indexes availableIds directly, e.g. tapping the third row
            // sends the third product_id read by the page 0 query.
            intent.putExtra("productId", availableIds.get(position));
            intent.putExtra("isPackageOrAudio", true);
            activity.startService(intent);
        }
    }
}
