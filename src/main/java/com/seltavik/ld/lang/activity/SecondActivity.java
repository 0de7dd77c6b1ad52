/*
 * Opens one of two list screens according to the launching intent. A "source" extra equal to
 * "category" (ignoring case) selects CategoryFragment, and any other value selects
 * WordListFragment. All of the intent's extras are passed to the fragment as its arguments, and
 * the fragment replaces whatever is in the holder view. The same start guard as other screens
 * sends the user to the splash screen when it is zero.
 */
package com.seltavik.ld.lang.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.common.ResourceHelper;
import app.game.CategoryFragment;
import app.game.WordListFragment;

import java.util.HashMap;

import callbacks.OnCategorySelectedListener;

public class SecondActivity extends ActionBarPopupActivity implements
        OnCategorySelectedListener {

    public FragmentTransaction fragmentTransaction;
    public Fragment fragment;
    public HashMap labels;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        if(ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            this.finish();
            return;
        }
        setContentView(com.seltavik.ld.lang.russian.R.layout.activity_second);

        labels=ActionBarHomeActivity.loadSettingsMap();

        String title = "";

        // The launching intent must carry a "source" extra, because the comparison is called on
        // its value directly.
        if (getIntent().getStringExtra("source").equalsIgnoreCase("category")) {
            title = (String) labels.get("lblCategories");
            fragment = new CategoryFragment();
        } else {
            title = (String) labels.get("lblWords");
            fragment = new WordListFragment();
        }
        // The extras are forwarded as they are, so the fragment reads the same keys the caller
        // set.
        fragment.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(com.seltavik.ld.lang.russian.R.id.holder, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onCategorySelected(int categoryId, String listName) {
    }

    public SecondActivity() {
        super(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }


}
