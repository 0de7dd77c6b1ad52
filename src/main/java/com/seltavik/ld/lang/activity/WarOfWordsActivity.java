/*
 * Hosts one of two army-of-categories game fragments in activity_scramble's rl_fragment container
 * and sets the toolbar title to match. The "selCategory" intent extra picks the fragment. Back
 * presses raise an exit confirmation instead of closing at once.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import com.seltavik.ld.lang.russian.R;
import app.common.ResourceHelper;
import app.game.ArmyGameFragment;
import app.game.ArmyGameFragment2;
import app.listeners.DialogCancelListener2;
import app.listeners.GameExitDialogListener;

public class WarOfWordsActivity extends ActionBarHomeActivity {
	public FragmentTransaction fragmentTransaction;
	public Fragment fragment;
	public String screenTitle;
	public HashMap labels;
	/**
	 * Equal to the 0 default given to getIntExtra, so a launch without the extra counts as this
	 * category.
	 */
	public static final int defaultCategory = 0;

	@Override
	public final void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		ResourceHelper.installCrashHandler();
		// When the start guard is 0, the activity hands off to the splash screen, and the return
		// skips layout, labels and fragment setup.
		if (ResourceHelper.activityStartGuard == 0) {
			ResourceHelper.redirectToSplash(this);
			finish();
			return;
		}
		setContentView(R.layout.activity_scramble);
		// Must come before the branch below, which reads titles from these labels.
		labels = loadSettingsMap();
		loadBannerAd();
		int category = getIntent().getIntExtra("selCategory", 0);
		// Only the value 1 selects ArmyGameFragment with the challenge title; every other value
		// selects ArmyGameFragment2.
		if (category == 1) {
			fragment = new ArmyGameFragment();
			FragmentManager androidSupportFragmentManager = getSupportFragmentManager();
			this.fragmentTransaction = androidSupportFragmentManager.beginTransaction();
			this.fragmentTransaction.replace(R.id.rl_fragment, fragment, null);
			// Each branch commits its own transaction before the toolbar is set up.
			this.fragmentTransaction.commit();
			this.screenTitle = ((String) labels
					.get("lblChallengeArmyOfCategories"));
		} else {
			fragment = new ArmyGameFragment2();
			FragmentManager androidSupportFragmentManager = getSupportFragmentManager();
			this.fragmentTransaction = androidSupportFragmentManager.beginTransaction();
			this.fragmentTransaction.replace(R.id.rl_fragment, fragment, null);
			this.fragmentTransaction.commit();
			this.screenTitle = ((String) labels.get("lblGameArmyOfCategories"));
		}
		Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);

		setupToolbar(screenTitle, toolbar);
	}

	@Override
	public final void onBackPressed() {
		// Non-cancelable, so the user must pick Yes (GameExitDialogListener, code 7) or No
		// (DialogCancelListener2, code 13).
		new AlertDialog.Builder(this)
				.setMessage((CharSequence) labels.get("msgExit"))
				.setPositiveButton((CharSequence) labels.get(("lblYesAlert")),
						new GameExitDialogListener(this, 7))
				.setNegativeButton((CharSequence) labels.get("lblNoAlert"),
						new DialogCancelListener2(13)).setCancelable(false)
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
