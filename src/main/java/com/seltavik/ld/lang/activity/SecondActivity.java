package com.seltavik.ld.lang.activity;

import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.s_2;

import app.common.ResourceHelper;
import app.game.CategoryFragment;
import app.game.WordListFragment;

import java.util.HashMap;

import callbacks.OnCategorySelectedListener;

public class SecondActivity extends ActionBarPopupActivity implements
        OnCategorySelectedListener {

    public a_2 fragmentTransaction;
    public s_2 fragment;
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

        if (getIntent().getStringExtra("source").equalsIgnoreCase("category")) {
            title = (String) labels.get("lblCategories");
            fragment = new CategoryFragment();
        } else {
            title = (String) labels.get("lblWords");
            fragment = new WordListFragment();
        }
        fragment.Y(getIntent().getExtras());
        o0_2 fragmentManager = F();
        fragmentTransaction = new a_2(fragmentManager);
        fragmentTransaction.k(com.seltavik.ld.lang.russian.R.id.holder, fragment, null);
        fragmentTransaction.d(false);
    }

    @Override
    public final void onItemSelected(int categoryId, String listName) {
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
