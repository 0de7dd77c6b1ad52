/*
 * Hosts one of two image game fragments, chosen by the "selCategory" intent extra: 1 shows the
 * quiz fragment under a two-label title, and any other value shows the default game. onCreate
 * stops early through the start guard and otherwise loads labels and a banner before adding the
 * fragment. Back press never leaves directly; it opens a non-cancelable exit confirmation.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.seltavik.ld.lang.russian.R;

import java.util.HashMap;

import app.common.ResourceHelper;

import com.squareup.picasso.Picasso;

import app.listeners.GameExitDialogListener;
import app.listeners.DialogCancelListener2;

import app.game.ImageQuizFragment;
import app.game.ImageGameFragment;

public class ImageGame extends ActionBarHomeActivity {
    public FragmentTransaction ft;
    public HashMap labels;
    public static final int DEFAULT_CATEGORY = 0;

    public Fragment currentFragment;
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
        // A guard of 0 relaunches and finishes before the layout, labels or fragment are set up.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.relaunch(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_scramble);
        labels = ActionBarHomeActivity.loadSettingsMap();
        loadBannerAd();
        Intent intent = getIntent();
        // A missing extra yields DEFAULT_CATEGORY (0), which falls to the default branch, so every
        // value except 1 shows ImageGameFragment.
        int selCategory = intent.getIntExtra("selCategory", DEFAULT_CATEGORY);
        switch (selCategory) {
            case 1: {
                currentFragment = new ImageQuizFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.rl_fragment, currentFragment, null);
                // The two labels are joined by one space through string concatenation, so a
                // missing label appears as "null".
                toolbarTitle = labels.get("lblVisualRoundQuiz") + " " + labels.get("lblGameCategoryChallenge");
                break;
            }
            default: {
                currentFragment = new ImageGameFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.rl_fragment, currentFragment, null);
                toolbarTitle = (String) labels.get("lblVisualRoundQuiz");
                break;
            }
        }
        // Both switch branches assign ft, so the single commit after the switch always has a
        // transaction to commit.
        ft.commit();


        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setupToolbar(toolbarTitle, toolbar);

    }

    /**
     * When offline, pending Picasso requests tagged "ImageGametag" are cancelled.
     * super.onBackPressed is not called, so the activity stays open until a dialog listener acts;
     * Yes goes to GameExitDialogListener and No to DialogCancelListener2.
     */
    @Override
    public final void onBackPressed() {
        if (!ResourceHelper.isNetworkConnected(this)) {
            Picasso.get().cancelTag("ImageGametag");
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
