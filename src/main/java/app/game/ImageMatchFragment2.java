package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import androidx.fragment.app.s_2;

import app.gesture.CallbackRouter;
import common.AppUtils;
import app.billing.LanguageConfig;
import graphics.DrawableUtils;
import app.sync.EmojiInitListener;
import app.sync.LanguageManager;
import app.sync.StackTraceTrimmer;
import app.sync.UserDatabase;
import hint.ChallengeHelper;
import hint.HintDialogBuilder;
import app.listeners.DelayedUiTask;
import listener.DialogCancelListener;
import model.AnswerEntry;
import app.background.tasks.BackgroundTask;
import app.common.ResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class ImageMatchFragment2 extends s_2 {
    private static final String HINT_CALL_FOR_IMAGE_MATCH_GAME = "HINT_CALL_FOR_IMAGE_MATCH_GAME";
    public final int DIALOG_INCREASE_DEVICE_VOLUME = 1;
    public ArrayList<AnswerEntry> answerList;
    public BackgroundTask backgroundTask = null;
    public Activity baseActivity;
    public int cntWrongAttempts = 0;
    public String correctAnswerString;
    public Timer countDownTimer;
    public float dX;
    public float dY;
    public float initialX;
    public float initialY;
    public float lastX;
    public float lastY;
    public float offsetX;
    public float offsetY;
    public int dragHeightOffset;
    public SharedPreferences.Editor globalEditor;
    public SharedPreferences globalPreference;
    public boolean isHit = false;
    public boolean isLoaded = false;
    public boolean isPaused = false;
    public boolean isRunning = false;

    public ImageView[] listImageView;
    public TextView[] listTextView;
    public int listViewPostion;
    public int mAlpha;
    public int matchMaybeFlags;
    public int tick = 0;
    public int attemptCount;
    public int lower = 0, upper = 0;
    public int totalQuestions = 0;

    public HashMap<String, String> lblSettings;
    public HintDialogBuilder hintDialogBuilder;
    public ChallengeHelper hintDialog;

    public RelativeLayout rl_matchList;
    public ImageView iv_transparent;
    public int score = 0;
    public TextView tv_score;
    public TextView tv_wrongAttempts;
    public TextView tv_time;
    public ArrayList<AnswerEntry> questionList = null;
    public int time;
    public int questionIndex;
    public int level;
    public Button btn_resume;
    public StackTraceTrimmer utility;
    public EmojiInitListener emojiInit;
    public int selGame = 0;
    public int retryCount;
    public int loadedResults;
    public int pendingHints = 0;
    public int roundCount = 0;
    public ArrayList<String> category;
    public boolean errorMsgDialogShowing = false;
    public StringBuffer cat;

    public boolean hintAfterGameOver = false;

    public ArrayList<String> selectedCategory;

    public String voicePath;
    public Button sound_btn;
    public boolean isGameSoundOn = true;
    public boolean skipFirstResume = true;
    public boolean showHint = false;
    // While set, the next enabling pass keeps the remaining options locked
    public boolean lockOptions = false;

    public ProgressDialog progressDialog;

    public ImageMatchFragment2() {
    }

    public static void startGame(ImageMatchFragment2 mFragment2) {

        Collections.shuffle(mFragment2.questionList);

        for (int i = 0; i < mFragment2.listTextView.length; i++) {
            System.out.println("match quiz question: " + mFragment2.questionList.get(i).text);
            mFragment2.listTextView[i].setText(mFragment2.questionList.get(i).text);
        }

        // allow touch at first time
        mFragment2.matchMaybeFlags = 1;

        // Show the hint dialog only the first time the game is played
        if (mFragment2.globalPreference.getBoolean(mFragment2.HINT_CALL_FOR_IMAGE_MATCH_GAME, true)) {
            mFragment2.globalEditor.putBoolean(mFragment2.HINT_CALL_FOR_IMAGE_MATCH_GAME, false).apply();

            mFragment2.hintDialogBuilder = new HintDialogBuilder(mFragment2.baseActivity);
            mFragment2.hintDialogBuilder.title = mFragment2.lblSettings.get("lblImageHintFirst");
            mFragment2.hintDialogBuilder.anchorPosition = 2;
            mFragment2.hintDialogBuilder.style = 1;
            mFragment2.hintDialogBuilder.anchorView = mFragment2.listImageView[0];
            mFragment2.hintDialogBuilder.clickListener = new CallbackRouter(mFragment2, 27);
            mFragment2.hintDialog = mFragment2.hintDialogBuilder.build2();
            mFragment2.hintDialog.show();
            mFragment2.showHint = true;
        } else {
            mFragment2.countDownTimer = new Timer();
            mFragment2.countDownTimer.scheduleAtFixedRate(
                    new DelayedUiTask(mFragment2, 8), 500, 1000);
        }
    }

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        baseActivity = i();

        UserDatabase.getInstance(baseActivity).logEvent(
                "image_match_practice_page");

        lblSettings = ActionBarHomeActivity.loadSettingsMap();
        utility = new StackTraceTrimmer(1);
        emojiInit = new EmojiInitListener(k());
        AnimationUtils.loadAnimation(baseActivity, R.anim.zoomout);
        selGame=baseActivity.getIntent().getIntExtra("selGame",10);

        selectedCategory = new ArrayList<>();
        category = new ArrayList<>();
        category = LanguageManager.getInstance(this.baseActivity).getCategoryList();
        System.out.println("category list size before :- " + category.size());
        for(int i = 0; i < 3; i++){
            if(!LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.userName) && !LanguageConfig.languages[i].equalsIgnoreCase(ResourceHelper.languageName)){
                continue;
            }else if(category.size() >= 76){
                category = LanguageManager.getInstance(this.baseActivity).loadCategories(this.baseActivity);
            }
        }
        System.out.println("category list size after :- " + category.size());

        // Build a quoted, comma separated category list
        cat = new StringBuffer();
        for (int i = 0; i < category.size(); i++) {
            cat.append("'"
                    + category.get(i).toUpperCase(Locale.ENGLISH) + ((i != category.size() - 1) ? "'," : "'"));
        }
        totalQuestions = baseActivity.getIntent().getIntExtra("totalQuestions",
                baseActivity.getResources().getInteger(R.integer.default_questions));
        level = baseActivity.getIntent().getIntExtra("level",
                baseActivity.getResources().getInteger(R.integer.default_level));

        globalPreference = baseActivity.getSharedPreferences(
                "com.seltavik.ld.lang.german.myPref", 0);

        voicePath = globalPreference.getString(
                "extractionPath", "") + "voice/";
        if (level == 1) {
            lower = baseActivity.getResources().getInteger(R.integer.easy_lower_limit);
            upper = baseActivity.getResources().getInteger(R.integer.easy_upper_limit);
        } else if (level == 2) {
            lower = baseActivity.getResources().getInteger(R.integer.hard_lower_limit);
            upper = baseActivity.getResources().getInteger(R.integer.hard_upper_limit);
        }else if(level == baseActivity.getResources().getInteger(R.integer.no_level_selected)){
            lower = 0;
            upper = 0;
        }

        else {
            lower = baseActivity.getResources().getInteger(R.integer.easy_lower_limit);
            upper = baseActivity.getResources().getInteger(R.integer.easy_upper_limit);
        }

        listImageView = new ImageView[5];
        listTextView = new TextView[6];
        answerList = new ArrayList<>();
        rl_matchList = (RelativeLayout) Q
                .findViewById(R.id.match_list);
        iv_transparent = (ImageView) Q
                .findViewById(R.id.iv_transparent);

        listImageView[0] = (ImageView) Q
                .findViewById(R.id.image1);
        listImageView[1] = (ImageView) Q
                .findViewById(R.id.image2);
        listImageView[2] = (ImageView) Q
                .findViewById(R.id.image3);
        listImageView[3] = (ImageView) Q
                .findViewById(R.id.image4);
        listImageView[4] = (ImageView) Q
                .findViewById(R.id.image5);

        listTextView[0] = (TextView) Q
                .findViewById(R.id.tv_option_a);
        listTextView[1] = (TextView) Q
                .findViewById(R.id.tv_option_b);
        listTextView[2] = (TextView) Q
                .findViewById(R.id.tv_option_c);
        listTextView[3] = (TextView) Q
                .findViewById(R.id.tv_option_d);
        listTextView[4] = (TextView) Q
                .findViewById(R.id.tv_option_e);
        listTextView[5] = (TextView) Q
                .findViewById(R.id.tv_option_f);

        tv_wrongAttempts = (TextView) Q
                .findViewById(R.id.tv_wrong_attempts);
        tv_wrongAttempts.setText("" + cntWrongAttempts);
        tv_time = (TextView) Q
                .findViewById(R.id.tv_time);

        tv_score = (TextView) Q
                .findViewById(R.id.tv_score);
        tv_score.setText("0");

        btn_resume = (Button) Q
                .findViewById(R.id.btn_resume);

        sound_btn = (Button) Q
                .findViewById(R.id.btn_sound);
        AppUtils.setIconResource(baseActivity, R.drawable.btn_sound_on,
                sound_btn);

        btn_resume.setText(lblSettings.get("lblResume"));

        for (int i = 0; i < listTextView.length; i++) {
            listTextView[i].setMovementMethod(new ScrollingMovementMethod());
        }

        // Game sound is on by default
        if (globalPreference.getBoolean(
                "sp_set_game_sound", true)) {
            isGameSoundOn = true;
            sound_btn.setBackground(DrawableUtils.getDrawable(baseActivity
                    .getBaseContext(), R.drawable.btn_sound_on));
        } else {
            isGameSoundOn = false;
            sound_btn.setBackground(DrawableUtils.getDrawable(baseActivity
                    .getBaseContext(), R.drawable.btn_sound_off));
        }

        // When opened from the score card, the sound setting comes with the intent
        boolean isCall = globalPreference.getBoolean(
                "activity_call_by_scorecard", false);
        if (isCall) {
            globalEditor
                    .putBoolean("activity_call_by_scorecard",
                            false).apply();
            boolean particularGamecall = baseActivity.getIntent()
                    .getBooleanExtra("praticular_game_sound_set",
                            true);
            if (particularGamecall) {
                isGameSoundOn = true;
                sound_btn.setBackground(DrawableUtils.getDrawable(baseActivity
                        .getBaseContext(), R.drawable.btn_sound_on));
            } else {
                isGameSoundOn = false;
                sound_btn.setBackground(DrawableUtils.getDrawable(baseActivity
                        .getBaseContext(), R.drawable.btn_sound_off));
            }
        }

        btn_resume.setOnClickListener(new ImageMatchClickListener(this, 0));

        sound_btn.setOnClickListener(new ImageMatchClickListener(this, 1));

        backgroundTask = new BackgroundTask(this);
        backgroundTask.execute();
        progressDialog.setOnCancelListener(new DialogCancelListener(this, 10));
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        this.baseActivity = (Activity) context;
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(
                R.layout.fragment_match_image_game, container, false);
        globalPreference = baseActivity.getSharedPreferences(
                "com.seltavik.ld.lang.german.myPref", 0);
        globalEditor = globalPreference.edit();

        return view;
    }

    @Override
    public final void H() {
        super.H();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void L() {
        super.L();
        isPaused = true;
    }

    @Override
    public final void M() {
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            iv_transparent.setVisibility(View.VISIBLE);
            btn_resume.setVisibility(View.VISIBLE);
            ResourceHelper.disableViewGroup(rl_matchList);
        }
        if(showHint){
            iv_transparent.setVisibility(View.INVISIBLE);
            btn_resume.setVisibility(View.INVISIBLE);
            isPaused = false;
            setOptionsEnabled(true);
            ResourceHelper.enableViewGroup(rl_matchList);
        }

        super.M();
    }

    @Override
    public final void O() {
        ResourceHelper.enableViewGroup(rl_matchList);
        super.O();
    }

    public final void setOptionsEnabled(boolean enable) {
        if (!enable) {
            for (int i = 0; i < listTextView.length; i++) {
                listTextView[i].setEnabled(enable);
                listTextView[i].setClickable(enable);
            }
            return;
        }

        for (int i = 0; i < listTextView.length; i++) {
            if (!questionList.get(i).isAnswer) {
                if (!lockOptions) {
                    listTextView[i].setEnabled(true);
                    listTextView[i].setOnClickListener(new ImageMatchClickListener(this, 2, 0));
                } else {
                    listTextView[i].setEnabled(false);
                    listTextView[i].setClickable(false);
                }
            } else {
                listTextView[i].setEnabled(false);
                listTextView[i].setClickable(false);
            }
        }
        lockOptions = false;
    }

    public final void showInternetErrorDialog() {
        if (!errorMsgDialogShowing) {
            System.out.print("BMP is null");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(baseActivity);

            TextView titleText = new TextView(baseActivity);
            titleText.setText("HEY !");
            titleText.setBackgroundColor(baseActivity.getResources().getColor(
                    R.color.bg_action_bar));
            titleText.setPadding(10, 10, 10, 10);
            titleText.setGravity(Gravity.CENTER);
            titleText.setTextColor(Color.WHITE);
            titleText.setTextSize(20);
            alertDialogBuilder.setCustomTitle(titleText);
            alertDialogBuilder.setMessage(lblSettings.get("msgInternetErrorAlert"));
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setNegativeButton(
                    lblSettings.get("lblOkAlert"),
                    new ImageMatchDialogListener(this, 1));
            alertDialogBuilder.setPositiveButton(
                    lblSettings.get("lblGameScoreCardRetry"),
                    new ImageMatchDialogListener(this, 0));

            AlertDialog alert = null;
            if (!baseActivity.isFinishing()) {
                alert = alertDialogBuilder.show();
            }
            errorMsgDialogShowing = true;

            if (alert != null) {
                TextView alertMessage = (TextView) alert
                        .findViewById(android.R.id.message);
                alertMessage.setGravity(Gravity.CENTER);
                if (!baseActivity.isFinishing()) {
                    alert.show();
                }
            }
        }
    }

}
