package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.s_2;

import com.seltavik.ld.lang.russian.R;

import java.util.HashMap;

import app.common.ResourceHelper;

import imaging.ImageLoader;

import app.listeners.GameExitDialogListener;
import app.listeners.DialogCancelListener2;

import app.game.ImageQuizFragment;
import app.game.ImageGameFragment;

public class ImageGame extends ActionBarHomeActivity {
    public a_2 ft;
    public HashMap labels;
    public static final int DEFAULT_CATEGORY = 0;

    public s_2 currentFragment;
    public String toolbarTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences.Editor prefsEditor = ActionBarHomeActivity.activeActivity.getSharedPreferences(
                "com.seltavik.ld.lang." +
                        "german"
                        + ".myPref", 0
        ).edit();
        ResourceHelper.installCrashHandler();
        ResourceHelper.installCrashHandler();
        if (ResourceHelper.launchState == 0) {
            ResourceHelper.relaunch(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_scramble);
        labels = ActionBarHomeActivity.loadSettingsMap();
        loadBannerAd();
        Intent intent = getIntent();
        int selCategory = intent.getIntExtra("selCategory", DEFAULT_CATEGORY);
        switch (selCategory) {
            case 1: {
                currentFragment = new ImageQuizFragment();
                o0_2 fragmentManager = F();
                ft = new a_2(fragmentManager);
                ft.k(R.id.rl_fragment, currentFragment, null);
                toolbarTitle = labels.get("lblVisualRoundQuiz") + " " + labels.get("lblGameCategoryChallenge");
                break;
            }
            default: {
                currentFragment = new ImageGameFragment();
                o0_2 fragmentManager = F();
                ft = new a_2(fragmentManager);
                ft.k(R.id.rl_fragment, currentFragment, null);
                toolbarTitle = (String) labels.get("lblVisualRoundQuiz");
                break;
            }
        }
        ft.d(false);


        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setToolbarTitle(toolbarTitle, toolbar);

    }

    @Override
    public final void onBackPressed() {
        if (!ResourceHelper.isNetworkConnected(this)) {
            ImageLoader.getInstance().cancelAll("ImageGametag");
        }
        new AlertDialog.Builder(this)

                .setMessage(
                        (CharSequence) this.labels.get("msgExit")
                )
                .setPositiveButton((CharSequence)
                                this.labels.get("lblYesAlert"),
                        new GameExitDialogListener(this, 1))
                .setNegativeButton((CharSequence)
                        this.labels.get("lblNoAlert"), new DialogCancelListener2(4))
                .setCancelable(false)
                .show();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }


}
