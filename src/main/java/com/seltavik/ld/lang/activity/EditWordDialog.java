/*
 * Screen for suggesting an edit to a word. It fills a form from the "wordName" extra and localized
 * labels, records an optional audio clip, and sends play, record, reset and submit clicks to
 * ContributeClickListener, giving each button its own code. onCreate must run first, because it
 * loads labels, preferences and analyticsInfo and copies views and state into the fields the
 * listeners read. Microphone permission results arrive in onRequestPermissionsResult: a grant
 * starts recording, and a denial shows a rationale dialog or a settings dialog. Back asks for
 * confirmation when the phonetic field holds text, and finish always returns RESULT_OK with
 * contributeCounterUpdated.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.seltavik.ld.lang.russian.R;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;

import app.common.ResourceHelper;

import app.model.ContributionData;

import app.listeners.ContributeClickListener;
import app.listeners.DialogCancelListener2;
import app.listeners.EditWordPermissionDialogListener;


import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.ui.DrawableUtils;

public class EditWordDialog extends ActionBarHomeActivity
{
    /**
     * Holds the prefix given to File.createTempFile with ".3gp" appended afterwards; the created
     * file has generated characters between prefix and suffix, so audioFile, not this string,
     * gives the recording's real location.
     */
    public String audioFileName;
    public Button btnReset;
    public Button btnSubmit;


    public EditText txtWord;

    public EditText txtPhonetic;
    public TextView tvTitle;
    public String wordName = "";
    public ToggleButton toggleBtnRecord;
    public ToggleButton toggleBtnPlay;
    public Boolean isRecording = false;
    public Boolean isPlaying = false;

    public MediaRecorder mRecorder = null;
    public MediaPlayer mPlayer = null;

    /**
     * Localized UI strings keyed by label name, loaded in onCreate by loadSettingsMap; every text,
     * hint and dialog on this screen reads from it, so it must be loaded before any view setup or
     * dialog.
     */
    public HashMap labels;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Assigned only by startRecording; it is still null when onCreate runs on a fresh instance,
     * which is why the play toggle starts disabled.
     */
    public File audioFile=null;

    public EditText txtRoot;
    public EditText txtUsage;
    public EditText txtRendering;
    public EditText txtOppositeWords;
    public EditText txtSimilarWords;
    public String wordSetId = "";
    public String languageCode = "";
    /**
     * Sent back to the caller by finish under "exist_contribute_counter"; nothing in this class
     * sets it, so it is false unless another class writes it.
     */
    public boolean contributeCounterUpdated;
    public String pendingText = "", pendingText2 = "", pendingText3 = "";
    public String pendingName;
    public ContributionData analyticsInfo;
    public String tableName;
    public String extraText = "";
    public String targetWord = "", transliteration = "", notes = "", example = "", pronunciation = "", meaning = "", baseWord = "";
    // the names ContributeClickListener and MediaCompletionListener2 use for this screen's views and state
    public EditText baseWordInput, targetWordInput, transliterationInput, notesInput, exampleInput, pronunciationInput, meaningInput;
    public ToggleButton playButton, recordButton, playToggle, recordToggle;
    public Boolean playingFlag = false;
    public File recordedAudioFile;
    public MediaPlayer mediaPlayer;
    public MediaRecorder mediaRecorder;
    /**
     * Mirrors recordState: startRecording sets both to 1.
     */
    public int recorderState = 0;
    public SharedPreferences preferences;
    public boolean isSubmitting;
    public ContributionData contribution;

    public final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    /**
     * Captured once when the object is built, so it is null if nobody was signed in then;
     * generateRecordId fills it in later if a user appears.
     */
    public FirebaseUser firebaseUserInfo = firebaseAuth.getCurrentUser();
    public static final int DEFAULT_CODE = 0;
    public boolean submitted = false;

    // Builds "<user id>_<content type>_<timestamp>"; the user id is "null" when nobody is signed in
    public final String generateRecordId() {
        // Uses the cached user first; if none is cached it asks FirebaseAuth again and caches a
        // non-null answer, so a sign-in after construction is picked up.
        FirebaseUser user = firebaseUserInfo != null ? firebaseUserInfo : (firebaseAuth.getCurrentUser() != null ? (firebaseUserInfo = firebaseAuth.getCurrentUser()) : null);
        String dn = user == null ? null : user.getUid();
        // analyticsInfo is created in onCreate, so this needs onCreate to have run; for example
        // uid "u1", entityId 7 and a clock of 1000 give "u1_7_1000".
        String at = String.valueOf(this.analyticsInfo.entityId);
        long millis = System.currentTimeMillis();
        return dn + "_" + at + "_" + millis;
    }
    public final void showThankYouMessage() {
        ResourceHelper.showToast(EditWordDialog.this,
                (String)labels.get("msgThankForContribution"));
    }
    /**
     * Each call reads the clock again, so two calls can return different ids.
     */
    public final String createContributionId() {
        return generateRecordId();
    }
    public final void showPermissionRationale() {
        showRecordPermissionDialog();
    }
    /**
     * Does no progress handling of its own; it only shows the thank-you toast.
     */
    public final void hideProgress() {
        showThankYouMessage();
    }
    public int recordState=0; //0 - initial ; 1 - recording

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Portrait is locked only below API 26; newer devices keep the orientation given by the
        // manifest or theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        ResourceHelper.installCrashHandler();
        AppDatabase.getInstance(this).logEvent("word_edit_dialog_page");
        // When ResourceHelper.activityStartGuard is 0, the user is sent to the splash screen and
        // this screen closes; the return skips all setup, so labels and views stay null.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // Window features must be requested before setContentView adds content, so this line has
        // to stay above it.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_word);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The label map must be loaded here, before the first label lookup below.
        labels = loadSettingsMap();

        // The same preference file is opened by GameActivity and HelpActivity, so keys written
        // here are visible there.
        prefs = getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        RelativeLayout rlMainLayout=(RelativeLayout)findViewById(R.id.rl_main_layout);

        txtWord=(EditText)findViewById(R.id.txt_word);

        txtPhonetic=(EditText)findViewById(R.id.txt_phonetic);
        // The phonetic field gets focus because it is the one marked required: its hint ends in
        // "*", and onBackPressed checks it.
        txtPhonetic.requestFocus();

        tvTitle=(TextView)findViewById(R.id.tv_title);

        txtRoot=(EditText)findViewById(R.id.txt_root);
        txtRendering=(EditText)findViewById(R.id.txt_rendering);
        txtOppositeWords=(EditText)findViewById(R.id.txt_opposite_words);
        txtSimilarWords=(EditText)findViewById(R.id.txt_similar_words);
        txtUsage=(EditText)findViewById(R.id.txt_usage);

        btnSubmit=(Button)findViewById(R.id.btn_submit);


       toggleBtnPlay =(ToggleButton)findViewById(R.id.toggle_btn_play);
        toggleBtnPlay.setText((CharSequence)labels.get("lblPlay"));
      toggleBtnRecord=(ToggleButton)findViewById(R.id.toggle_btn_record);
        toggleBtnRecord.setText((CharSequence) labels.get("lbleditWord/ContributeRecord"));

        btnSubmit.setTransformationMethod(null);
        btnReset =(Button)findViewById(R.id.btn_reset);
        btnReset.setTransformationMethod(null);
        toggleBtnRecord.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.btn_record));
        toggleBtnPlay.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.btn_play));
        txtWord.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.bg_edittext));
        txtRendering.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.bg_edittext));
        txtUsage.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.bg_edittext));
        txtPhonetic.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.bg_edittext));
        txtRoot.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.bg_edittext));
        txtSimilarWords.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.bg_edittext));
        txtOppositeWords.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.bg_edittext));

        tvTitle.setText((CharSequence)labels.get("lblEditWordTitle"));
        txtPhonetic.setHint((String)labels.get("lblPhonetic")+"*");


        txtRoot.setHint((CharSequence)labels.get("lblContributeHintRoot"));
        txtOppositeWords.setHint((CharSequence)labels.get("lblContributeHintOppositeWords"));
        txtSimilarWords.setHint((CharSequence)labels.get("lblContributeHintSimilarWords"));
        txtUsage.setHint((CharSequence)labels.get("lblContributeHintUsage"));
        String targetLangName = LanguageManager.getInstance(this).getLanguageName(ResourceHelper.targetLanguageId, ResourceHelper.targetLanguageKey);
         // The label's "@" marks are replaced with the target language name; for example, if the
         // label were "in @" and the language "Russian", the hint would read "<lblRendering> (in
         // Russian)". replaceAll treats the replacement as a regex replacement, so "$" or "\" in
         // the name are interpreted rather than copied.
         txtRendering.setHint((String)labels.get("lblRendering")+" ("+((String)labels.get("lblEditWordShowTargetLang")).replaceAll("@", targetLangName)+")");


        // Toggle texts follow the checked state: checked shows the stop label and unchecked shows
        // the record or play label, so setChecked elsewhere also swaps the text.
        toggleBtnRecord.setTextOn((CharSequence)labels.get("lblTurboPlayStop"));
        toggleBtnRecord.setTextOff((CharSequence)labels.get("lbleditWord/ContributeRecord"));
        toggleBtnPlay.setTextOn((CharSequence)labels.get("lblTurboPlayStop"));
        toggleBtnPlay.setTextOff((CharSequence)labels.get("lblPlay"));


        btnSubmit.setText((CharSequence)labels.get("lblEditWordSubmit"));
        btnReset.setText((CharSequence)labels.get("lblContributeReset"));



        // When nobody is signed in this key gets the fixed literal below; otherwise it gets the
        // signed-in uid.
        if(FirebaseAuth.getInstance().getCurrentUser()==null)
        {
            prefsEditor.putString("user_id_for_contribute","abcd").apply();
        }
        else
        {
            prefsEditor.putString("user_id_for_contribute",FirebaseAuth.getInstance().getCurrentUser().getUid()).apply();

        }


        if(audioFile==null)
        {
            toggleBtnPlay.setEnabled(false);
        }
        else
        {
            toggleBtnPlay.setEnabled(true);
        }
        wordName=getIntent().getStringExtra("wordName");
        System.out.println("wordId"+getIntent().getStringExtra("wordSetId"));
        analyticsInfo = new ContributionData();
        tableName = "ld_word";
        // The 24-hour pattern and Locale.ENGLISH keep the digits and format the same whatever the
        // device locale is.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        System.out.println(" Auto complete : Table Name : " + tableName);
        this.analyticsInfo.tableName = tableName;
        System.out.println(" Auto complete : Date Time : " + dateTime);
        this.analyticsInfo.dateTime = dateTime;
        String programName = "Speak Russian";
        System.out.println(" Auto complete : App Name : " + programName);
        this.analyticsInfo.appName = programName;
        String programId = "121";
        System.out.println(" Auto complete : App Id : " + programId);
        this.analyticsInfo.appId = programId;
        txtWord.setText(wordName);

        // Points the listener-facing fields at the views and objects set up above; this must
        // happen before the listeners are attached. The pairings do not follow the names:
        // pronunciationInput is the rendering field, transliterationInput the root field,
        // meaningInput the similar-words field and exampleInput the opposite-words field.
        playButton = playToggle = toggleBtnPlay;
        recordButton = recordToggle = toggleBtnRecord;
        preferences = prefs;
        contribution = analyticsInfo;
        baseWordInput = txtWord;
        targetWordInput = txtPhonetic;
        pronunciationInput = txtRendering;
        transliterationInput = txtRoot;
        meaningInput = txtSimilarWords;
        notesInput = txtUsage;
        exampleInput = txtOppositeWords;
        // All four buttons share ContributeClickListener and are told apart only by code: 0 for
        // play, 1 for record, 2 for reset and 3 for submit.
        toggleBtnPlay.setOnClickListener(new ContributeClickListener(EditWordDialog.this, 0));
        toggleBtnRecord.setOnClickListener(new ContributeClickListener(EditWordDialog.this, 1));

        btnReset.setOnClickListener(new ContributeClickListener(EditWordDialog.this, 2));

        btnSubmit.setOnClickListener(new ContributeClickListener(EditWordDialog.this, 3));


    }
    /**
     * Rationale dialog shown after a denial that does not reach the settings dialog; OK goes to
     * EditWordPermissionDialogListener with code 4 and Cancel with code 3.
     */
    public final void showRecordPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle((CharSequence)labels.get("lblRecordPermissionTitle"))
                .setMessage((CharSequence)labels.get("lblRecordPermissionMessage"))
                .setNegativeButton((CharSequence)labels.get("lblCancelAlert"), new EditWordPermissionDialogListener(this , 3))
                .setPositiveButton((CharSequence)labels.get("lblOkAlert"), new EditWordPermissionDialogListener(this , 4))
                .show();
    }

    /**
     * Records microphone audio as AAC into a new temp file in the app's external Podcasts
     * directory. Both state flags are set to 1 only after start succeeds. If the temp file cannot
     * be created, the method returns before prepare and leaves the flags unchanged; failures in
     * prepare or start propagate to the caller.
     */
    public final void startRecording() throws IOException {
        mRecorder = new MediaRecorder();
        mediaRecorder = mRecorder;
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);


        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        File sampleDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS);
        audioFileName = "ldAudio" + System.currentTimeMillis();
        try {
            audioFile = File.createTempFile(audioFileName, ".3gp", sampleDir);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        audioFileName+=".3gp";
        recordedAudioFile = audioFile;
        audioFile.getAbsolutePath();
        mRecorder.setOutputFile(audioFile.getAbsolutePath());
        mRecorder.prepare();
        mRecorder.start();
        // onBackPressed checks this flag to decide whether the recorder must be stopped.
        recordState = 1;
        recorderState = 1;

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 720: {
                // audio recording permission
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    toggleBtnRecord.setBackgroundResource(R.drawable.btn_stop);
                    toggleBtnRecord.setChecked(true);
                    try{
                        startRecording();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // commit writes synchronously, so the flag is on disk before this callback
                    // returns.
                    prefsEditor.putBoolean("first_time_audio_permission_granted",true).commit();
                }
                else
                {
                    // permission denied
                    if(Build.VERSION.SDK_INT >= 29) {
                        int deniedCount = prefs.getInt("location_pernission_deny_count", 0);
                        deniedCount++;
                        prefsEditor.putInt("location_pernission_deny_count", deniedCount).apply();
                        System.out.println("Contribute update : fragment : place : denied");
                        toggleBtnRecord.setBackground(DrawableUtils.getDrawable(EditWordDialog.this, R.drawable.btn_record));
                        toggleBtnRecord.setChecked(false);

                        if(deniedCount >= 2){

                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            // Create the title view dynamically
                            TextView titleView = new TextView(this);
                            titleView.setText((CharSequence) labels.get("lblPermissionRequired")); // Set title
                            titleView.setPadding(10, 10,10, 10);
                            titleView.setGravity(Gravity.CENTER); // Center the title
                            titleView.setBackgroundColor(getResources().getColor(R.color.title_bg));
                            titleView.setTextColor(Color.WHITE); // Set text color
                            titleView.setTextSize(20);
                            builder.setCancelable(false)
                                    .setCustomTitle(titleView)
                                    .setMessage((CharSequence)labels.get("msgNeedRecordPermission"))
                                    .setPositiveButton((CharSequence)labels.get("lblOpenSetting") ,new EditWordPermissionDialogListener(
                                            this , 0))
                                    .setNegativeButton((CharSequence)labels.get("lblCancelAlert"), new EditWordPermissionDialogListener(
                                            this, 1));

                            // The button and message views exist only once the dialog is shown, so
                            // they are looked up after show(); a null transformation method shows
                            // the labels exactly as given, for example not forced to all caps.
                            Dialog dialog = builder.show();
                            Button settingsButton = (Button)dialog.findViewById(android.R.id.button1);
                            Button cancelButton = (Button)dialog.findViewById(android.R.id.button2);
                            settingsButton.setTransformationMethod(null);
                            cancelButton.setTransformationMethod(null);
                            TextView tv = dialog.findViewById(android.R.id.message);
                            tv.setGravity(Gravity.CENTER);
                            dialog.show();
                            return;
                        }
                    }
                    else{
                        // Below API 29 no count is kept, so every denial resets the toggle and
                        // falls through to the rationale dialog.
                        toggleBtnRecord.setBackgroundResource(R.drawable.btn_record);
                        toggleBtnRecord.setChecked(false);
                    }
                    showRecordPermissionDialog();

                }
                return;
            }
        }
    }

    @Override
    public final void finish()
    {
        // Runs for every exit, including the start-guard path in onCreate, so the caller always
        // gets RESULT_OK and the counter flag.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("exist_contribute_counter",contributeCounterUpdated);
        setResult(Activity.RESULT_OK,returnIntent);
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed()
    {
        // Stops and frees the recorder before leaving. MediaRecorder.stop throws when no valid
        // data has been recorded yet, and that exception is printed and ignored so back still
        // works.
        if (recordState == 1) {
            try {
                if (mRecorder != null) {
                    mRecorder.stop();
                    mRecorder.reset();
                    mRecorder.release();
                    mRecorder = null;
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        // Resets both toggles and their drawables so neither shows an active state while the exit
        // prompt is open or after leaving.
        if(toggleBtnRecord.isChecked() || toggleBtnPlay.isChecked())
        {
            toggleBtnRecord.setChecked(false);
            toggleBtnPlay.setChecked(false);
            toggleBtnPlay.setBackgroundResource(R.drawable.btn_play);
            toggleBtnRecord.setBackgroundResource(R.drawable.btn_record);
        }
        // Exit needs confirmation only when the phonetic field has text: Yes goes to
        // EditWordPermissionDialogListener with code 2 and No to DialogCancelListener2. An empty
        // field leaves at once through the default back behaviour.
        if(txtPhonetic.getText()!=null && txtPhonetic.getText().length()>0) {
            AlertDialog.Builder alertEx = new AlertDialog.Builder(this);
            alertEx.setMessage((CharSequence)labels.get("msgExit")).setPositiveButton(
                    (CharSequence)labels.get("lblYesAlert"),	new EditWordPermissionDialogListener(this ,2))
                    .setNegativeButton((CharSequence)labels.get("lblNoAlert"),new DialogCancelListener2(2)).
                            setCancelable(false).
                            show();
        }
        else
        {
            super.onBackPressed();
        }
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
