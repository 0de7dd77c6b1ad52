/*
 * Hosts one of two word-matching game fragments in activity_scramble's rl_fragment container and
 * sets the toolbar title to match. The "selCategory" intent extra picks the fragment. Back presses
 * raise an exit confirmation instead of closing at once.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import com.seltavik.ld.lang.russian.R;
import app.common.ResourceHelper;
import app.game.WordMatchChallengeFragment;
import app.game.MatchTextGameFragment;
import app.listeners.DialogCancelListener2;
import app.listeners.GameExitDialogListener;

public class TextMatchGame extends ActionBarHomeActivity {
	public FragmentTransaction fragmentTransaction;

	public Fragment fragment;

	public String screenTitle;

	/**
	 * Equal to the 0 default given to getIntExtra, so a launch without the extra counts as this
	 * category.
	 */
	public static final int defaultCategory = 0;

	public HashMap labels;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getApplicationContext().getSharedPreferences("com.seltavik.ld.lang.german.myPref",
				Context.MODE_PRIVATE).edit();
		ResourceHelper.installCrashHandler();
		ResourceHelper.installCrashHandler();
		// When the start guard is 0, the activity hands off to the splash screen, and the return
		// skips all setup.
		if (ResourceHelper.activityStartGuard == 0) {
			ResourceHelper.redirectToSplash(this);
			finish();
			return;
		}
		setContentView(R.layout.activity_scramble);
		// Labels are loaded before the branch below, which reads them to build the title.
		labels = loadSettingsMap();
		loadBannerAd();

		int category = getIntent().getIntExtra("selCategory", 0);
		// Only the value 1 selects the challenge fragment; every other value, including a missing
		// extra, selects MatchTextGameFragment.
		if (category == 1) {
			this.fragment = new WordMatchChallengeFragment();
			FragmentManager androidSupportFragmentManager = getSupportFragmentManager();
			this.fragmentTransaction = androidSupportFragmentManager.beginTransaction();
			this.fragmentTransaction.replace(R.id.rl_fragment, this.fragment, null);
			// The challenge title joins two labels with a space.
			this.screenTitle = ((String) this.labels.get("lblWordMatch"))
					+ " "
					+ ((String) this.labels.get("lblGameCategoryChallenge"));
		} else {
			this.fragment = new MatchTextGameFragment();
			FragmentManager androidSupportFragmentManager = getSupportFragmentManager();
			this.fragmentTransaction = androidSupportFragmentManager.beginTransaction();
			this.fragmentTransaction.replace(R.id.rl_fragment, this.fragment, null);
			this.screenTitle = ((String) this.labels.get("lblWordMatch"));
		}
		// One commit serves whichever branch ran.
		fragmentTransaction.commit();
		Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);

		setupToolbar(screenTitle, toolbar);
	}

	@Override
	public final void onBackPressed() {
		// Non-cancelable, so tapping outside cannot dismiss it; the user must choose Yes
		// (GameExitDialogListener, code 6) or No (DialogCancelListener2, code 12).
		new AlertDialog.Builder(this)
				.setMessage((CharSequence) labels.get("msgExit"))
				.setPositiveButton((CharSequence) labels.get("lblYesAlert"),
						new GameExitDialogListener(this, 6))
				.setNegativeButton((CharSequence) labels.get("lblNoAlert"),
						new DialogCancelListener2(12)).setCancelable(false)
				.show();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
