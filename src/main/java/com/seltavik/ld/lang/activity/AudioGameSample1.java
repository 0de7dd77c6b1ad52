/*
 * Runs a listening quiz: a question's audio clip plays and the player picks one of four shuffled
 * text options. onCreate guards against a cold start, reads categories, question count, level and
 * game from the intent, binds views and the sound setting, then starts a QuestionLoadTask.
 * nextQuestion shows the question at currentIndex, plays its clip from the extracted voice folder
 * and starts a per-question timer. Once currentIndex reaches totalQuestions, it opens
 * AudioQuizScoreCardActivity with the results. Listeners and tasks receive this activity and its
 * fields are public, so state such as currentIndex, timer and wrongAttempts is shared with them.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltavik.ld.lang.russian.R;

import app.common.ResourceHelper;
import app.billing.LanguageConfig;
import app.listeners.DelayedUiTask;
import app.listeners.DialogCancelListener;
import app.listeners.ExitGameDialogListener;
import app.listeners.GameHolder;
import app.listeners.MediaCompletionListener;
import app.listeners.QuestionLoadTask;
import app.listeners.StartActivityOnClickListener;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.sync.AppDatabase;

import logging.LogUtils;

import app.model.Question;

import app.ui.DrawableUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class AudioGameSample1 extends ActionBarHomeActivity 
{
	public  TextView questionText, 
	                           wrongAttemptsText, 
	                           timeText, 
	                           scoreText,
	                           pausedText;
	
	public  Timer timer;
	
	
	/**
	 * Static, so it is shared by every instance of this activity; nextQuestion resets it to 0.
	 */
	public   static int     selectedOption;

	public  Button skipButton, 
	                   soundButton, 
	                   pauseButton, 
	                   resumeButton;
	
	public  LinearLayout parentLayout;
	
	public  ImageView transparentOverlay;
	
	public  ProgressDialog loadingDialog;
	
	public  EmojiInitListener helper;
	
	public  boolean isPlayingAudio = false;
	
	public  MediaPlayer mediaPlayer;
	
	public  Question currentQuestion;
	
	public  StackTraceTrimmer scoreCounter;
	
	/**
	 * questionCount keeps the requested count while totalQuestions bounds currentIndex; if
	 * totalQuestions ends lower, the score card is preceded by the insufficient-questions dialog.
	 * selectedIndex starts at -1, but nextQuestion resets it to 0.
	 */
	public  int totalQuestions = 0,
	                                  level = 0,
	                                  lowerLimit = 0,
	                                  upperLimit = 0,
	                                  questionPhase = 1,
	                                  currentIndex = 0,
	                                  selectedIndex = -1,
	                                  wrongAttempts = 0,
	                                  totalTime = 0,
	                                  selectedGame = 0,
	                                  questionTime = 0;
	
	/**
	 * firstResume lets onResume tell the launch resume apart from a return after pausing.
	 */
	public  boolean paused = false,
	                                firstResume = true,
	                                soundEnabled = true;
	
	public  ArrayList<Question> questions;
	
	public  SharedPreferences prefs;
	
	public  SharedPreferences.Editor prefsEditor;
	
	public  HashMap<String, String> labels;
	
	public  ArrayList details;
	
	public  Button[] optionButtons;
	
	public  ArrayList<String> selectedAudioCategories, categories;
	
	public  StringBuffer categoryNames;
	
	public  QuestionLoadTask loadTask = null;
	
	public  Button soundOnButton;
	
	public  boolean finishing = false;
	
	public  int questionCount = 0;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		ResourceHelper.installCrashHandler();
		// An activityStartGuard of 0 sends the user to the splash screen instead; finish plus
		// return stops the rest of onCreate, including setContentView, from running.
		if(ResourceHelper.activityStartGuard == 0)
		{
			ResourceHelper.redirectToSplash(this);
			AudioGameSample1.this.finish();
			return;
		}
		else
		{
			AppDatabase db = AppDatabase.getInstance(AudioGameSample1.this);
			db.logEvent("sound_champ_page");
			optionButtons = new Button[4];
			prefs      =    getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
			prefsEditor=    prefs.edit();
			questions   =   new ArrayList<Question>();
			scoreCounter=   new StackTraceTrimmer(0);
			details     =   new ArrayList();
			helper      =   new EmojiInitListener(this);
			selectedAudioCategories = (ArrayList<String>) getIntent().getSerializableExtra("select_audio_cat");
			categories = new ArrayList<String>();
			// A missing or empty extra falls back to every category from LanguageManager.
			if(selectedAudioCategories != null && selectedAudioCategories.size() > 0)
			{
				categories = selectedAudioCategories;
			}
			else
			{
				LanguageManager lm = LanguageManager.getInstance(AudioGameSample1.this);
				categories = lm.getAllCategories();
			}
			LogUtils.printList(categories, new StringBuilder("category list size before :- "), System.out);
			// Checks the first three language keys; if any matches the user or language name while
			// the list still holds at least 76 entries, the reduced list replaces it. Example:
			// with 80 categories and a match at index 1, the reduced list is loaded, and later
			// indexes test that new list against 76.
			for(int i = 0;i<3;i++)
			{
				if((LanguageConfig.languageKeys[i].equalsIgnoreCase(ResourceHelper.userName)||LanguageConfig.languageKeys[i].equalsIgnoreCase(ResourceHelper.languageName))&&categories.size()>=76)
				{
					LanguageManager lm = LanguageManager.getInstance(AudioGameSample1.this);
					categories = lm.getReducedCategories(AudioGameSample1.this);
				}
			}
			System.out.println("category list size after :- "+categories.size());
			categoryNames = new StringBuffer();
			for(int i = 0;i<categories.size();i++)
			{
				// Quotes and upper-cases each name with Locale.ENGLISH, so case mapping does not
				// depend on the device locale, and commas separate all but the last; ["food",
				// "animals"] becomes 'FOOD','ANIMALS'.
				categoryNames.append((i != (categories.size() - 1))?("'" + categories.get(i).toUpperCase(Locale.ENGLISH) + "',"):("'" + categories.get(i).toUpperCase(Locale.ENGLISH) + "'"));
			}
			System.out.println("selected categories: ="+categoryNames);
			// Both counts start from the same extra, falling back to the default_questions
			// resource.
			questionCount = totalQuestions = getIntent().getIntExtra("totalQuestions", getResources().getInteger(R.integer.default_questions));
			level = getIntent().getIntExtra("level", getResources().getInteger(R.integer.default_level));
			selectedGame = getIntent().getIntExtra("selGame", 0);
			// Level 1 uses the easy limits and level 2 the hard ones; any other level gets 0 and 0
			// if it equals no_level_selected, and the easy limits otherwise.
			switch(level)
			{
			case (1):
			{
				lowerLimit = getResources().getInteger(R.integer.easy_lower_limit);
				upperLimit = getResources().getInteger(R.integer.easy_upper_limit);
				break;
			}
			case (2):
			{
				lowerLimit = getResources().getInteger(R.integer.hard_lower_limit);
				upperLimit = getResources().getInteger(R.integer.hard_upper_limit);
				break;
			}
			default:
				if(level == getResources().getInteger(R.integer.no_level_selected))
				{
					lowerLimit = 0;
					upperLimit = 0;
				}
				else
				{
					lowerLimit = getResources().getInteger(R.integer.easy_lower_limit);
					upperLimit = getResources().getInteger(R.integer.easy_upper_limit);
				}
			}
		}
		setContentView(R.layout.activity_audiogame_sample1);
		labels = loadSettingsMap();
		loadBannerAd();
		Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
		setToolbarTitle((String) labels.get("lblAudioGameSoundChamp"), toolbar);
		questionText   = (TextView) findViewById(R.id.tv_question);
		wrongAttemptsText  =    (TextView) findViewById(R.id.tv_wrong_attempts);
		wrongAttemptsText.setText(wrongAttempts + "");
		timeText   =(TextView) findViewById(R.id.tv_time);
		scoreText  =(TextView)findViewById(R.id.tv_score);
		skipButton = (Button)              findViewById(R.id.btn_skip);
		soundButton=(Button)             findViewById(R.id.btn_sound);
		soundOnButton = (Button) findViewById(R.id.btn_sound_on);
		pauseButton = (Button)              findViewById(R.id.btn_pause);
		transparentOverlay = (ImageView)          findViewById(R.id.iv_transparent);
		pausedText = (TextView)findViewById(R.id.tv_paused);
		resumeButton = (Button)         findViewById(R.id.btn_resume);
		parentLayout = (LinearLayout)findViewById(R.id.ll_parent);
		optionButtons[0]=  (Button)findViewById(R.id.btn_option0);
		optionButtons[1] = (Button)findViewById(R.id.btn_option1);
		optionButtons[2] = (Button)findViewById(R.id.btn_option3);
		optionButtons[3] = (Button)findViewById(R.id.btn_option4);
			//set button backgrounds
			soundButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.audio_quiz_enabled));
			soundOnButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.btn_sound_on));
			pauseButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.stop_button));
			skipButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.skip_audio_button));
			ActionBarHomeActivity.setFontText(AudioGameSample1.this, resumeButton, (String) labels.get("lblResume"));
			ActionBarHomeActivity.setFontText(AudioGameSample1.this, pausedText, (String) labels.get("lblGamePaused"));
			// Sound defaults to on when the preference has never been saved.
			if(prefs.getBoolean("sp_set_game_sound", true))
			{
				soundOnButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.btn_sound_on));
				soundEnabled = true;
			}
			else
			{
				soundOnButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.btn_sound_off));
				soundEnabled = false;
			}
			// Coming back from the score card, the sound choice carried in the intent overrides
			// the stored one; the flag is cleared first, so this happens once per return.
			if(prefs.getBoolean("activity_call_by_scorecard", false))
			{
				prefsEditor.putBoolean("activity_call_by_scorecard", false).apply();
				if(getIntent().getBooleanExtra("praticular_game_sound_set", true))
				{
					soundOnButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.btn_sound_on));
					soundEnabled = true;
				}
				else
				{
					soundOnButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.btn_sound_off));
					soundEnabled = false;
				}
			}
			//set on click listeners
			soundOnButton.setOnClickListener(new GameHolder(this, 0));
			pauseButton.setOnClickListener(new GameHolder(this, 1));
			resumeButton.setOnClickListener(new GameHolder(this, 2));
			skipButton.setOnClickListener(new GameHolder(this, 3));
			soundButton.setOnClickListener(new GameHolder(this, 4));
			//start loading task
			loadTask = new QuestionLoadTask(AudioGameSample1.this, 0);
			loadTask.execute();
			loadingDialog.setOnCancelListener(new DialogCancelListener(AudioGameSample1.this, 0));
		}

	/**
	 * Shows the question at currentIndex or, once currentIndex reaches totalQuestions, ends the
	 * quiz. This method never increments currentIndex itself.
	 */
	public final void nextQuestion()
	{
		if(currentIndex < totalQuestions)
		{
			//enable all other views if disabled
			ResourceHelper.enableViewGroup(parentLayout);
			//reset state variables
			questionTime = 0;
			selectedOption = 0;
			selectedIndex = 0;
			//reset button backgrounds
			for(int j=0;j < optionButtons.length; j++)
			{
				optionButtons[j].setBackgroundResource(R.drawable.game_button_blue);
			}
			//set question options
			currentQuestion = questions.get(currentIndex);
			// While a clip is still marked as playing, no new one starts, and the question is
			// shown without restarting audio.
			if(!isPlayingAudio)
			{
				String audioFileName = currentQuestion.audioFileName;
				try
				{
					isPlayingAudio = true;
					// The clip path is the stored extraction path plus "voice/" and the file name;
					// an extraction path of "/sdcard/app/" and "dog.mp3" give
					// "/sdcard/app/voice/dog.mp3".
					File f = new File(getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE).getString("extractionPath", "") + "voice/" + audioFileName);
					if(f.exists())
					{
						Uri soundUri = Uri.fromFile(f);
						if(mediaPlayer != null)
						{
							// Releases the previous clip's player before making a new one, so only
							// one MediaPlayer is held.
							mediaPlayer.release();
							mediaPlayer = null;
						}
						soundButton.setBackground(DrawableUtils.getDrawable(AudioGameSample1.this, R.drawable.audio_quiz_disabl));
						// MediaPlayer.create returns null when it cannot prepare the file; the
						// next call then throws NullPointerException, which the general catch
						// turns into the audio-not-found toast.
						mediaPlayer = MediaPlayer.create(AudioGameSample1.this, soundUri);
						mediaPlayer.setOnCompletionListener(new MediaCompletionListener(AudioGameSample1.this, 1));
						mediaPlayer.start();
					}
					else
					{
						// A missing file brings up the download dialog for the target language and
						// clears the playing flag, so a later question can try again.
						ResourceHelper.showDownloadLanguageDialog(AudioGameSample1.this, getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE).getString("target_language_name", ""));
						isPlayingAudio = false;
					}
				}
				catch(IllegalArgumentException iae)
				{
					isPlayingAudio = false;
					iae.printStackTrace();
				}
				catch(SecurityException se)
				{
					isPlayingAudio = false;
					se.printStackTrace();
				}
				catch(IllegalStateException ise)
				{
					isPlayingAudio = false;
					ise.printStackTrace();
				}
				catch(Exception e)
				{
					e.printStackTrace();
					ResourceHelper.showLongToast(AudioGameSample1.this, (String) labels.get("msgAudioNotFound"));
					isPlayingAudio = false;

				}
			}
			// Numbering is one-based: currentIndex 0 shows as "1. ".
			questionText.setText(currentIndex + 1 + ". " + (String) labels.get("lblSoundChampQuestionText") + ".");
			scoreText.setText(Math.round(scoreCounter.getScore()) + "");
			// The correct answer is mixed among the wrong ones; the loop below reads exactly four
			// entries, so each question needs at least three wrong options.
			ArrayList<String> OlOptions = new ArrayList<String>();
			OlOptions.add(currentQuestion.correctOption);
			OlOptions.addAll(currentQuestion.wrongOptions);
			Collections.shuffle(OlOptions);
			LogUtils.printList(OlOptions, new StringBuilder("size of OlOptions "), System.out);
			for(int k = 0;k < 4;k++)
			{
				optionButtons[k].setText(ResourceHelper.capitalizeFirstLetter(OlOptions.get(k).toUpperCase(Locale.ENGLISH)));
				optionButtons[k].setOnClickListener(new GameHolder(this));
			}
			//initialize timer
			questionPhase = 1;
			timer = new Timer();
			// A new Timer is made per question; DelayedUiTask first runs after 500 ms, then every
			// 1000 ms, on the timer's background thread.
			timer.scheduleAtFixedRate(new DelayedUiTask(AudioGameSample1.this, 0), 500, 1000);
		}
		else
		{
			//disable all views
			ResourceHelper.disableViewGroup(parentLayout);
			//stop timer
			if(timer != null)
			{
				// Cancelling stops further DelayedUiTask runs once the quiz is over.
				timer.cancel();
			}
			//set wrong attempts
			wrongAttemptsText.setText(wrongAttempts + "");
			//construct intent
			final Intent in = new Intent(AudioGameSample1.this, AudioQuizScoreCardActivity.class);
			//put extras
			in.putExtra("totalQuestions", questionCount);
			in.putExtra("level", level);
			in.putExtra("totalTime", totalTime);
			in.putExtra("score", scoreCounter.getScore());
			in.putExtra("praticular_game_sound_set", soundEnabled);
			in.putExtra("wrongAttempts", wrongAttempts);
			in.putExtra("details", details);
			in.putExtra("selCategory", getIntent().getIntExtra("selCategory", 0));
			in.putExtra("selGame", selectedGame);
			in.putExtra("select_audio_cat", selectedAudioCategories);
			//start activity
			if(!finishing)
			{
				finishing  = true;
				// When fewer questions were available than requested, the dialog shows first, and
				// its OK button receives the prepared intent through StartActivityOnClickListener.
				if(totalQuestions < questionCount)
				{
					new AlertDialog.Builder(AudioGameSample1.this).setMessage((CharSequence)labels.get("msgInsufficientQuestionInGame"))
					.setPositiveButton((CharSequence) labels.get("lblOkAlert"), new StartActivityOnClickListener(AudioGameSample1.this, in, 0))
					.setCancelable(false)
					.show();
					return;
				}
				startActivity(in);
				AudioGameSample1.this.finish();
			}
		}
	}
	
	@Override
	public final void onBackPressed()
	{
		// Back asks for confirmation; the yes and no buttons get ExitGameDialogListener indexes 1
		// and 0, and the dialog cannot be cancelled.
		new AlertDialog.Builder(AudioGameSample1.this)
		                       .setMessage((CharSequence) labels.get("msgExit"))
		                       .setPositiveButton((CharSequence) labels.get("lblYesAlert"), new ExitGameDialogListener(AudioGameSample1.this, 1))
		                       .setNegativeButton((CharSequence) labels.get("lblNoAlert"), new ExitGameDialogListener(AudioGameSample1.this, 0))
		                       .setCancelable(false)
		                       .show();
		
	}
	
	@Override
	public final void onDestroy() 
	{
		super.onDestroy();
		// Stops the question timer so its task does not run after the activity is gone.
		if(timer != null)
		{
			timer.cancel();
		}
	}


	@Override
	public final void onPause() 
	{
		super.onPause();
		paused = true;
	}


	@Override
	public final void onResume() 
	{
		// The first onResume follows onCreate and is skipped. Each later resume covers the screen
		// with the pause overlay and disables the layout; the resume button is wired to GameHolder
		// index 2.
		if(firstResume)
		{
			firstResume = false;
		}
		else
		{
			transparentOverlay.setVisibility(View.VISIBLE);
			pausedText.setVisibility(View.VISIBLE);
			resumeButton.setVisibility(View.VISIBLE);
			ResourceHelper.disableViewGroup(parentLayout);
		}
		super.onResume();
	}


	@Override
	public final void onStart() 
	{
		super.onStart();
	}


	@Override
	public final void onStop() 
	{
		super.onStop();
	}
	
}
