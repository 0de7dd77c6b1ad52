/*
 * Hosts one of two scramble game fragments, chosen by the intent's "selCategory" extra, and titles
 * the toolbar from a label map loaded at creation. onCreate first checks a start guard and
 * redirects and finishes when it is unset, before any layout or labels are loaded. The back button
 * opens a confirmation dialog whose texts come from the same label map.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seltavik.ld.lang.russian.R;

import java.util.HashMap;

import app.common.ResourceHelper;

import app.listeners.GameExitDialogListener;
import app.listeners.DialogCancelListener2;

import app.game.ScrambleFragment;
import app.game.ScrambleFragment2;


/**
 * ScrambleActivity extends {@link ActionBarHomeActivity}
 * Hosts the scramble game fragment.
 */
public class ScrambleActivity extends ActionBarHomeActivity {
	/**
	 * Label texts keyed by names such as "msgExit"; filled in onCreate and read again by
	 * onBackPressed.
	 */
	public HashMap<String, String> labels;
	/**
	 * Default for a missing "selCategory" extra; since 0 is not 1, a missing extra selects
	 * ScrambleFragment2.
	 */
	public static final int NO_VALUE=0;
	public FragmentTransaction fragmentTransaction;
	public String gameTitle;
	public Fragment fragment;
	/**
	 * Called when the activity is first created. Initialize activity_items here
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceHelper.installCrashHandler();
		// If the start guard is not set, redirect and close this screen
		if (ResourceHelper.activityStartGuard == 0) {
			ResourceHelper.redirectToSplash(this);
			finish();
			// Returning stops the layout, label and fragment setup from running on an activity
			// that is already finishing.
			return;
		}
		setContentView(R.layout.activity_scramble);
		labels = loadSettingsMap();
		loadBannerAd();
		// Only the value 1 selects ScrambleFragment; any other value, such as 0 or 2, selects
		// ScrambleFragment2.
		if (getIntent().getIntExtra("selCategory", NO_VALUE) == 1) {
			fragment = new ScrambleFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.rl_fragment,fragment,null);
			gameTitle = labels.get("lblChallengeScramble");
			fragmentTransaction.commit();
		} else {
			fragment = new ScrambleFragment2();
			// instantiate fragment manager
			FragmentManager fragmentManager = getSupportFragmentManager();
			// get transaction from the manager
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.rl_fragment,fragment,null);
			fragmentTransaction.commit();
			gameTitle = labels.get("lblGameScramble");
		}
		// set toolbar
		Toolbar toolbar = findViewById(R.id.custom_toolbar);
		
		// Both branches set gameTitle before this call; it is null when the label key is absent
		// from the map.
		setupToolbar(gameTitle, toolbar);		
		
	}
	
	
	@Override
	public final void onBackPressed() {
			// setCancelable(false) forces the user to answer with one of the two buttons.
			AlertDialog alertDialog = new AlertDialog.Builder(ScrambleActivity.this)
					.setMessage(labels.get("msgExit"))
					.setPositiveButton(labels.get("lblYesAlert"),new GameExitDialogListener(this, 4))
					.setNegativeButton(labels.get("lblNoAlert"),new DialogCancelListener2(7)).setCancelable(false).show();
	}


	/**
	 * These lifecycle overrides only call super; being final, subclasses cannot override them.
	 */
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
