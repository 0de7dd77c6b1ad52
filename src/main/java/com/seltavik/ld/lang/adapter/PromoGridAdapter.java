/*
 * Builds one pager page per product line name, each a GridView of the promo apps that
 * PromoDataHelper returns for that line, and uses the line names themselves as page titles. Each
 * grid's BaseAdapter reuses recycled cells, sets the app name, and loads the image with Picasso
 * when a URL is present. A tap opens the store through CrousalPagerAdapter.openStore with the
 * app's androidId. The column count and width come from the constructor and apply to every page.
 */
package com.seltavik.ld.lang.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.seltavik.ld.lang.model.PromoApp;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.utils.PromoDataHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The more apps of the cross promotion page: a page per product line, with a grid of its apps.
 */
public final class PromoGridAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList<String> productLines;
    /**
     * Column count and column width are passed straight to each GridView; setColumnWidth takes the
     * width in pixels.
     */
    public final int spanCount;
    public final int columnWidth;

    public PromoGridAdapter(Activity activity, ArrayList<String> productLines, int spanCount, int columnWidth) {
        this.activity = activity;
        this.productLines = productLines;
        this.spanCount = spanCount;
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return productLines.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return productLines.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Called before the static getPromoApps lookup; its return value is discarded.
        PromoDataHelper.getInstance(activity);
        // Queried each time a page is instantiated, so a page rebuilt after destroyItem reads the
        // data afresh. The list is final because the anonymous adapter and click listener below
        // capture it.
        final ArrayList<PromoApp> apps = PromoDataHelper.getPromoApps(0, productLines.get(position));
        GridView grid = new GridView(activity);
        grid.setNumColumns(spanCount);
        grid.setColumnWidth(columnWidth);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int index) {
                return apps.get(index);
            }

            @Override
            public long getItemId(int index) {
                return index;
            }

            @Override
            public View getView(int index, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid supplies one, and inflates a new cell
                // only otherwise.
                View cell = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.promo_grid_item, parent, false);
                ((TextView) cell.findViewById(R.id.tv_app_name)).setText(apps.get(index).appName);
                ImageView image = (ImageView) cell.findViewById(R.id.iv_app_image);
                // Skips apps with no image URL, whether null or empty, so Picasso is only asked to
                // load real URLs.
                if (apps.get(index).imageUrl != null && !apps.get(index).imageUrl.equalsIgnoreCase("")) {
                    Picasso.get().load(apps.get(index).imageUrl).into(image);
                }
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The grid position maps one to one onto the apps list, because getItem and
                // getView index it the same way.
                CrousalPagerAdapter.openStore(activity, apps.get(index).androidId);
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
