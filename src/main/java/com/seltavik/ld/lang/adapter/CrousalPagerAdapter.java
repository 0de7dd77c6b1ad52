/*
 * Pages the featured apps of the cross promotion page. instantiateItem inflates one card per
 * PromoApp, fills in its name, description and image, tags the card with its position and adds it
 * to the pager's container. The last container seen is kept so reduceSize can later find a card by
 * that tag and fade it. A tap on a card opens the app's store listing through openStore.
 */
package com.seltavik.ld.lang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.seltavik.ld.lang.model.PromoApp;
import com.seltavik.ld.lang.russian.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The featured apps of the cross promotion page, one card per page.
 */
public final class CrousalPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList<PromoApp> apps;
    /**
     * Set by each instantiateItem call; it stays null until the first page is built, which
     * reduceSize checks.
     */
    public ViewGroup container;

    public CrousalPagerAdapter(Activity activity, ArrayList<PromoApp> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the inflated view itself, so matching by
        // identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.container = container;
        final PromoApp app = apps.get(position);
        View page = LayoutInflater.from(activity).inflate(R.layout.crousal_page_item, container, false);
        ((TextView) page.findViewById(R.id.tv_app_name)).setText(app.appName);
        ((TextView) page.findViewById(R.id.tv_app_description)).setText(app.description);
        ImageView image = (ImageView) page.findViewById(R.id.iv_app_image);
        // A missing or empty image address leaves the layout's own image in place instead of
        // asking Picasso to load it.
        if (app.imageUrl != null && !app.imageUrl.equalsIgnoreCase("")) {
            Picasso.get().load(app.imageUrl).into(image);
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(activity, app.androidId);
            }
        });
        // reduceSize looks the card up with findViewWithTag, so this tag must equal the adapter
        // position.
        page.setTag(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // a neighbour of the selected page is shown smaller and faded
    public final void reduceSize(int position) {
        // Out-of-range positions are ignored; for a five-app list, position 5 returns here at
        // once.
        if (container == null || position < 0 || position >= getCount()) {
            return;
        }
        View child = container.findViewWithTag(position);
        if (child == null) {
            return;
        }
        ((LinearLayout) child.findViewById(R.id.upperView)).setVisibility(View.VISIBLE);
        ((LinearLayout) child.findViewById(R.id.lowerView)).setVisibility(View.VISIBLE);
        ((LinearLayout) child.findViewById(R.id.main_parent1_layout)).setAlpha(0.5f);
    }

    public static void openStore(Activity activity, String androidId) {
        try {
            // The store app handles the market scheme; if no activity accepts it, startActivity
            // throws and the web listing is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + androidId)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + androidId)));
        }
    }
}
