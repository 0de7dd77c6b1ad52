/*
 * Shows one word's detail screen. onCreate reads the word id and category from the launching
 * intent and queries the masterword table for that set_id. It parses the pipe-separated
 * target-language column into WordItem objects and fills the phonetic and rendering views from the
 * first item. With the fromGcm extra, the title is the category alone, the target language comes
 * from preferences and the favourite button is hidden; otherwise the title also names the word,
 * the target language is ResourceHelper.languageName, and word-of-the-day launches may filter by
 * super_category. The three buttons share WordDialogClickListener, told apart by index, and a
 * MediaPlayer held in the public fields is released on pause or destroy while isAudioPlaying is
 * true.
 */
package com.seltavik.ld.lang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import app.billing.LanguageConfig;

import app.common.ResourceHelper;

import app.listeners.WordDialogClickListener;

import app.model.WordItem;

import app.ui.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class WordDialog extends ActionBarHomeActivity {
	public TextView titleView;
	public TextView phoneticView;
	public TextView renderingView;
	public Button shareButton;
	public Button audioButton;
	public Button favouriteButton;
	/**
	 * Holds one WordItem per returned row, but only index 0 is displayed and marked as favourite
	 * or not.
	 */
	public ArrayList words;
	public String categoryName;
	public String wordName;
	public int wordId;
	/**
	 * While true, back presses are swallowed and onPause or onDestroy release mediaPlayer, then
	 * reset this flag to false.
	 */
	public boolean isAudioPlaying = false;
	public MediaPlayer mediaPlayer;
	/**
	 * Taken from the fromWod extra; when true the dialog records word_of_the_day_dialog_showed in
	 * prefs and may add a super_category condition to the query.
	 */
	public boolean fromWod=false;

	public boolean fromGcm=false;
	public ActionBarHomeActivity actionBarHelper;
	public TextView renderingTextView;
	public TextView phoneticTextView;
	/**
	 * Label strings from ActionBarHomeActivity.loadSettingsMap, read here by the keys lblRendering
	 * and lblPhonetic.
	 */
	public HashMap labels;
	public String wordCategoryName;
	public String categoryType;
	public SharedPreferences.Editor prefsEditor;
	public SharedPreferences prefs;


	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if((Build.VERSION.SDK_INT < Build.VERSION_CODES.O)){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		ResourceHelper.installCrashHandler();
		// While the start guard is still 0 the screen does not build itself: it opens the splash
		// screen and finishes, so nothing below runs.
		if(ResourceHelper.activityStartGuard == 0){
			ResourceHelper.redirectToSplash(this);
			finish();
			return;
		}
		prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// Analytics failures are printed and swallowed so they cannot stop the dialog from
		// opening.
		try {
			AppDatabase.getAnalyticsInstance(this).logEvent("word_detail_dialog_page");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Window features must be requested before setContentView, which is why this call comes
		// first.
		supportRequestWindowFeature(1);
		setContentView(R.layout.dialog_word);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		labels=ActionBarHomeActivity.loadSettingsMap();
		actionBarHelper=new ActionBarHomeActivity();
		// The fromGcm extra picks between two launch modes; in both, a missing wordId becomes -1.
		fromGcm=getIntent().getBooleanExtra("fromGcm", false);
		if(fromGcm){
			wordId=getIntent().getIntExtra("wordId", -1);
			categoryName=getIntent().getStringExtra("categoryName");
		}else{

			wordId=getIntent().getIntExtra("wordId", -1);
			categoryName=getIntent().getStringExtra("categoryName");
			wordName=getIntent().getStringExtra("wordName");

			System.out.println("Wod category name : = "+getIntent().getStringExtra("wordCategoryName"));
			wordCategoryName=getIntent().getStringExtra("wordCategoryName");

			categoryType=getIntent().getStringExtra("categoryType");

			fromWod = getIntent().getBooleanExtra("fromWod",false);
			if(fromWod){
				prefsEditor.putBoolean("word_of_the_day_dialog_showed",true).apply();
			}
		}

		titleView = (TextView) findViewById(R.id.tv_title);
		phoneticView = (TextView) findViewById(R.id.tv_phonetic);
		renderingView = (TextView) findViewById(R.id.tv_rendring);
		shareButton = (Button) findViewById(R.id.btn_share);
		audioButton = (Button) findViewById(R.id.btn_audio);
		final Button rateButton = (Button) findViewById(R.id.btn_rate);
		favouriteButton = (Button) findViewById(R.id.btn_edubank);
		if(fromGcm){
			favouriteButton.setVisibility(View.GONE);
		}

		renderingTextView = (TextView) findViewById(R.id.tv_rendring_txt);
		phoneticTextView = (TextView) findViewById(R.id.tv_phonetic_txt);

		RelativeLayout mainLayout= (RelativeLayout) findViewById(R.id.main_layout);


		audioButton.setBackground(DrawableUtils.getDrawable(this, R.drawable.ic_audio_disable));
		favouriteButton.setBackground(DrawableUtils.getDrawable(this, R.drawable.favourite_off));
		renderingTextView.setText((CharSequence) labels.get("lblRendering"));
		phoneticTextView.setText((CharSequence) labels.get("lblPhonetic"));
		if(fromGcm){
			titleView.setText(categoryName);
			// LanguageManager.getInstance is called before LanguageManager.database is read below.
			LanguageManager.getInstance(this);
			SharedPreferences sharedPreferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
			sharedPreferences.getString("mainDBextractionPath", "");
			sharedPreferences.getString("dbName", "pkg_iLP_ldprodlangpkg");
			words = new ArrayList<>();
			String targetLanguage = sharedPreferences.getString("target_language_name", null);
			// Selects the source column, the target column and image for the set; the bracketed
			// column names are the language names themselves.
			String query = "select [" + ResourceHelper.sourceLanguageName + "] , [" + targetLanguage
					+ "],image from masterword where set_id =" + wordId;
			Cursor cursor = LanguageManager.database.rawQuery(query, null);
			cursor.moveToFirst();
			// Declared outside the loop, so a row whose target column has no '|' reuses the
			// previous row's values, or null on the first row.
			String rendering = null;
			String phonetic = null;
			String audio = null;
			while (!cursor.isAfterLast()) {
				WordItem item = new WordItem();
				if (cursor.getString(0).contains("|")) {
					String sourcePart = cursor.getString(0).split("\\|")[0];
					if (sourcePart != null) {
						String sourceValue = sourcePart.split("=")[1];
					}
				}
				// target column holds "key=value" entries separated by '|'
				if (cursor.getString(1).contains("|")) {
					// Fields are positional: part 0 is the rendering, part 1 the phonetic and part
					// 2 the audio, each keeping the text after its first '='. For example,
					// "r=Hallo|p=ha-lo|a=hallo" gives Hallo, ha-lo and hallo.
					String[] parts = cursor.getString(1).split("\\|");
					String renderingPart = parts[0];
					if (renderingPart != null) {
						rendering = renderingPart.split("\\=")[1];
					}
					String phoneticPart = parts[1];
					if (phoneticPart != null) {
						phonetic = phoneticPart.split("\\=")[1];
					}
					String audioPart = parts[2];
					if (audioPart != null) {
						audio = audioPart.split("\\=")[1];
					}
				}
				item.rendering = rendering;
				item.phonetic = phonetic;
				item.audio = audio;
				words.add(item);
				cursor.moveToNext();
			}
			cursor.close();
		}else{
			// With category "Food" and word "Apple" the title reads Food 'Apple'.
			titleView.setText(categoryName + " '" + wordName + "'"); 
			LanguageManager.getInstance(this);
			SharedPreferences sharedPreferences = getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
			sharedPreferences.getString("mainDBextractionPath", "");
			sharedPreferences.getString("dbName", "pkg_iLP_ldprodlangpkg");
			String targetLanguage = ResourceHelper.languageName;
			words = new ArrayList<>();
			String query;
			String[] selectionArgs = null;
			if (fromWod) {
				String baseQuery = "select [" + ResourceHelper.sourceLanguageName + "] , [" + targetLanguage
						+ "],image, new_word_status from masterword where ";
				System.out.println("getWordInAllLanguage WODCategoryName :- " + wordCategoryName);
				// The category is upper-cased with Locale.ENGLISH, so "animals" becomes "ANIMALS",
				// and is bound through the ? placeholder. A null or empty name falls back to
				// matching set_id alone.
				String upperCategoryName = wordCategoryName != null ? wordCategoryName.toUpperCase(Locale.ENGLISH) : null;
				System.out.println("getWordInAllLanguage WODCategoryName1 :- " + upperCategoryName);
				if (upperCategoryName != null && !upperCategoryName.equalsIgnoreCase("")) {
					query = baseQuery + "super_category = ? and " + "set_id =" + wordId;
					selectionArgs = new String[]{upperCategoryName};
				} else {
					query = baseQuery + "set_id =" + wordId;
				}
			} else {
				query = "select [" + ResourceHelper.sourceLanguageName + "] , [" + targetLanguage
						+ "] ,image, new_word_status from masterword where set_id =" + wordId;
			}
			System.out.println("getWordInAllLanguage query :- " + query);
			SQLiteDatabase database = LanguageManager.database;
			String phonetic = null;
			Cursor cursor = database.rawQuery(query, selectionArgs);
			cursor.moveToFirst();
			String rendering = null;
			String audio = null;
			while (!cursor.isAfterLast()) {
				WordItem item = new WordItem();
				if (cursor.getString(0).contains("|")) {
					String sourcePart = cursor.getString(0).split("\\|")[0];
					if (sourcePart != null) {
						String sourceValue = sourcePart.split("=")[1];
					}
				}
				// target column holds "key=value" entries separated by '|'
				if (cursor.getString(1).contains("|")) {
					// Same positional parse as the notification branch; the queries in this branch
					// also return new_word_status at column 3.
					String[] parts = cursor.getString(1).split("\\|");
					String renderingPart = parts[0];
					if (renderingPart != null) {
						rendering = renderingPart.split("\\=")[1];
					}
					String phoneticPart = parts[1];
					if (phoneticPart != null) {
						phonetic = phoneticPart.split("\\=")[1];
					}
					String audioPart = parts[2];
					if (audioPart != null) {
						audio = audioPart.split("\\=")[1];
					}
				}
				item.rendering = rendering;
				item.phonetic = phonetic;
				item.audio = audio;
				// Only this branch sets newWordStatus, which the audio check below reads.
				item.newWordStatus = cursor.getInt(3);
				words.add(item);
				cursor.moveToNext();
			}
			cursor.close();
		}

		// The first item drives the whole display, so the query must return at least one row.
		phoneticView.setText(((WordItem)words.get(0)).phonetic);
		actionBarHelper.setConditionalFontText(this,renderingView, ((WordItem)words.get(0)).rendering);


		// A stored key tag for wordId selects the filled favourite icon and marks the first item
		// as a favourite; otherwise the empty icon and false are set.
		if (AppDatabase.getInstance(this).isKeyTagExist(wordId)) {
			favouriteButton.setBackground(DrawableUtils.getDrawable(this, R.drawable.favourite_on));
			((WordItem)words.get(0)).isFavourite = true;
		} else {
			favouriteButton.setBackground(DrawableUtils.getDrawable(this, R.drawable.favourite_off));
			((WordItem)words.get(0)).isFavourite = false;
		}

		boolean voice_flag=false;
		// voice_flag turns true if the current language matches, ignoring case, any of the first
		// 13 entries of LanguageConfig.voiceLanguages, or is "urdu".
		for(int i=0;i<13;i++){
			if(ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.voiceLanguages[i]) || ResourceHelper.languageName.equalsIgnoreCase("urdu")){
				voice_flag=true;
			}
		}
		// audio stays hidden for new words in these languages and for words without audio
		if((voice_flag && ((WordItem)words.get(0)).newWordStatus == 1) || ((WordItem)words.get(0)).audio == null || ((WordItem)words.get(0)).audio.equalsIgnoreCase("null")){
			audioButton.setVisibility(View.GONE);
		}else
			audioButton.setVisibility(View.VISIBLE);
		
		// The three buttons share one listener class, each built with this activity and its own
		// index: 0 for share, 1 for audio, 2 for favourite.
		shareButton.setOnClickListener(new WordDialogClickListener(this, 0));
		audioButton.setOnClickListener(new WordDialogClickListener(this, 1));
		favouriteButton.setOnClickListener(new WordDialogClickListener(this, 2));
	}

	/**
	 * Ignores the back key while audio is playing, so the dialog cannot be closed mid-playback.
	 */
	@Override
	public final void onBackPressed() {
		if (isAudioPlaying == false) {
			super.onBackPressed();
		}
	}

	@Override
	public final void onDestroy() {
		// The player is reset, released and nulled only while isAudioPlaying is true; clearing
		// both fields makes a later call skip the release.
		if (isAudioPlaying) {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
				isAudioPlaying = false;
			}
		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		// Stops playback as soon as the dialog leaves the foreground. This uses the same release
		// steps as onDestroy, so the flag is already false by the time onDestroy runs.
		if (isAudioPlaying) {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
				isAudioPlaying = false;
			}
		}
		super.onPause();
	}

	/**
	 * Only delegates to the superclass, as onStart and onStop do below.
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
