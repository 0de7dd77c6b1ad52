/*
 * Hosts one of two guess-the-word game fragments in rl_fragment and titles the toolbar to match.
 * The "selCategory" intent extra picks the fragment, and the labels loaded in onCreate supply the
 * title and the exit dialog texts. Back never leaves directly: it always asks for confirmation
 * first.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;

import app.game.GuessWordFragment;
import app.game.GuessWordFragment2;

import app.listeners.DialogCancelListener2;
import app.listeners.GameExitDialogListener;

import java.util.HashMap;

public class GuessTheWordActivity extends ActionBarHomeActivity {


    public Fragment currentFragment;
    public HashMap labels ;
    public static final int DEFAULT_MODE = 0;
    public FragmentTransaction fragmentTransaction;
    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        ResourceHelper.installCrashHandler();
        // With a guard value of 0 the user goes to the splash screen and nothing below runs, so
        // labels stays null.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
        } else {
            setContentView(R.layout.activity_scramble);
            labels = loadSettingsMap();
            loadBannerAd();
            // Only "selCategory" equal to 1 selects GuessWordFragment with the challenge title;
            // any other value, including a missing extra (default 0), selects GuessWordFragment2.
            if (getIntent().getIntExtra("selCategory", 0) == 1) {
                currentFragment = new GuessWordFragment();
                FragmentManager fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.rl_fragment, currentFragment, null);
                fragmentTransaction.commit();
                title = (String) labels.get("lblChallengeGuessTheWord");
            } else {
                currentFragment = new GuessWordFragment2();
                FragmentManager fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.rl_fragment, currentFragment, null);
                title = (String) labels.get("lblGameGuessTheWord");
                fragmentTransaction.commit();
            }
            Toolbar customerToolbar = findViewById(R.id.custom_toolbar); // Attaching the layout to the toolbar
            // title is set in both branches above, so the toolbar always gets the title that
            // matches the fragment.
            setupToolbar(title,customerToolbar);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // Yes goes to GameExitDialogListener with DEFAULT_MODE and No to DialogCancelListener2;
        // the dialog cannot be dismissed by tapping outside it.
        AlertDialog.Builder alertEx = new AlertDialog.Builder(this);
        alertEx.setMessage((CharSequence) labels.get("msgExit"))
                .setPositiveButton((CharSequence) labels.get("lblYesAlert"), new GameExitDialogListener(this, DEFAULT_MODE))
                .setNegativeButton((CharSequence) labels.get("lblNoAlert"), new DialogCancelListener2(3))
                .setCancelable(false)
                .show();
    }


    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onStart(){
        super.onStart();
    }

    @Override
    public final void onStop(){
        super.onStop();

    }
}
