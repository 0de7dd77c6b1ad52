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

import app.game.ImageMatchFragment;
import app.game.ImageMatchFragment2;

import app.listeners.DialogCancelListener2;
import app.listeners.GameExitDialogListener;

import com.squareup.picasso.Picasso;


/*
 * The Class ImageMatchGame.
 */
public class ImageMatchGame extends ActionBarHomeActivity {
	/** The fragment. */
	public Fragment fragment;

	/** The transaction. */
	public FragmentTransaction transaction;

	/** The title. */
	public String title;

	/** The labels. */
	public HashMap labels;

	/** The default value of the start guard. */
	public static final int defaultValue = 0;

	/**
	 * Function called when activity is created
	 *
	 * @param savedInstanceState
	 *            Activity saved instance state
	 * @see AppCompatActivity#onCreate(Bundle)
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBarHomeActivity.activeActivity
				.getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE).edit();

		ResourceHelper.installCrashHandler();
		ResourceHelper.installCrashHandler();
		if(ResourceHelper.activityStartGuard==defaultValue) {
			ResourceHelper.redirectToSplash(this);
			finish();
			return;
		}
		setContentView(R.layout.activity_scramble);
		labels = ActionBarHomeActivity.loadSettingsMap();

		loadBannerAd();

		if (getIntent().getIntExtra("selCategory", 0) == 1) {
			// If selected category is challenge
			// open imagematch game fragment for challenge game
			fragment = new ImageMatchFragment();
			FragmentManager manager = getSupportFragmentManager();
			transaction = manager.beginTransaction();
			transaction.replace(R.id.rl_fragment, fragment,
					null);
			title = (String) labels.get("lblIMageMatch") + " "
					+ (String) labels.get("lblGameCategoryChallenge");
		} else {
			// Otherwise open the regular imagematch game fragment
			fragment = new ImageMatchFragment2();
			FragmentManager manager = getSupportFragmentManager();
			transaction = manager.beginTransaction();
			transaction.replace(R.id.rl_fragment, fragment,
					null);
			title = (String) labels.get("lblIMageMatch");
		}

		transaction.commit();

		Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
		setupToolbar(title, toolbar);
	}

	@Override
	public final void onBackPressed() {
		// Called when back button is pressed
		// show exit alert dialog
		if (!ResourceHelper.isNetworkConnected(this)) {
			Picasso.get().cancelTag("ImageMatchGametag");
		}
		new AlertDialog.Builder(this)
				.setMessage((CharSequence) labels.get("msgExit"))
				.setPositiveButton((CharSequence) labels.get("lblYesAlert"),
						new GameExitDialogListener(this, 2))
				.setNegativeButton((CharSequence) labels.get("lblNoAlert"),
						new DialogCancelListener2(5)).setCancelable(false)
				.show();

	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
}
