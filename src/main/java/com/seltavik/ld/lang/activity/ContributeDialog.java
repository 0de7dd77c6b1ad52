/*
 * Shows a form for contributing a word entry with an optional recorded pronunciation, as an
 * activity styled like a dialog. onCreate binds the views, fills their labels from a key-to-text
 * map, applies intent extras, and prepares a ContributionData record with fixed table, app and
 * timestamp fields. Clicks are passed to ContributeDialogClickListener2 objects, which get this
 * activity plus an index. The record button depends on the microphone permission callback, which
 * starts a MediaRecorder writing to a temp file. onBackPressed and onDestroy stop and release that
 * recorder and the player.
 */
package com.seltavik.ld.lang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.seltavik.ld.lang.russian.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.sync.LanguageManager;
import app.sync.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.common.ResourceHelper;

import app.listeners.ContributeDialogClickListener;
import app.listeners.DialogCancelListener2;
import app.listeners.ContributeDialogClickListener2;

import app.model.ContributionData;

import app.ui.DrawableUtils;

public class ContributeDialog extends ActionBarHomeActivity {
    public static final int DEFAULT_COUNTER = 0;
    public String audioFilePath;
    /**
     * Sent back to the caller as the "contribute_counter" extra by finish(). Nothing in this class
     * assigns it, so it stays false unless another class does.
     */
    public boolean contributeCounter;
    public File audioFile;
    public SharedPreferences preferences2;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Map of UI strings by key, loaded in onCreate. Every label, hint, toast and dialog text is
     * read from it with a (String) cast, so a missing key gives a null text.
     */
    public HashMap t;
    public TextView language, category, title;
    public EditText word, phonetic, rendring, wordsimilar, wordopposite, wordroot, wordusage;
    public Button contibute, reset;
    public ToggleButton playRecord, record;
    public ActionBarHomeActivity activitylog;
    public String str_lang = "", str_cat = "";
    public String audioFileName;
    public Boolean send_offline_mail = false;
    public Boolean offline_mail_sent = false;
    public MediaRecorder myAudioRecorder = null;
    public MediaPlayer mediaPlayer = null;
    /**
     * Working copies of the form fields. sWord holds the "searchword" intent extra when one is
     * passed in.
     */
    public String drWord = "", drPhonetic = "", drRendering = "", drSimilar = "", drOpposite = "", drRoot = "", drUsage = "", sWord = null;
    public String tableName;
    public ContributionData contributionData;
    public final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    /**
     * Read once when the activity is built. getMyUserId fetches it again if it was null here.
     */
    public FirebaseUser currentUser = firebaseAuth.getCurrentUser();
    /**
     * 1 while the recorder is running and 0 otherwise. startRecording sets it only after start()
     * succeeds, and onDestroy stops the recorder only when it is 1.
     */
    public int recordingState = 0;
    public boolean permitBuildVersion = false;
    public String category_Name = null;
    public String word_Name = null;
    public String lang_Contrib = null;
    // the names ContributeDialogClickListener(2) and MediaCompletionListener2 use for this screen's views and state
    public static final int dialogCode = 0;
    /**
     * Second names for objects bound in onCreate. They hold the same references that onCreate
     * copies into them, not separate objects.
     */
    public HashMap<String, String> translations;
    public HashMap contributeLabels;
    public ActionBarHomeActivity actionBarHelper;
    public ToggleButton playButton, recordButton;
    public TextView categoryView;
    public EditText wordInput, phoneticInput, renderingInput, similarWordsInput, oppositeWordsInput, rootInput, usageInput;
    public Boolean flagDefault = false, flagValue = false;
    public boolean recordingPermitted;
    public MediaPlayer audioPlayer;
    public MediaRecorder audioRecorder;
    public String selectedCategory, draftWord, draftRendering, draftPhonetic, draftSimilarWords, draftOppositeWords, draftRoot, draftUsage;
    public String searchWord, langNameContribution;

    /**
     * Returns the same string as getMyUserId, so it needs contributionData to be set first.
     */
    public String buildRecordingId() {
        return getMyUserId();
    }

    public void showThankYouMessage() {
        showMsgThankContribute();
    }

    /**
     * Builds "<uid>_<contribution id>_<current millis>". For example, uid "u1" and id 7 at
     * 1700000000000 ms give "u1_7_1700000000000". contributionData must already exist, because it
     * is only created near the end of onCreate.
     */
    public String getMyUserId() {
        StringBuilder stringBuilder = new StringBuilder();
        // When the cached user is null, asks FirebaseAuth again and caches the result. If there is
        // still no user, uid is null and StringBuilder appends the text "null".
        String uid = (currentUser != null) ? currentUser.getUid()
                : (((currentUser = firebaseAuth.getCurrentUser()) == null)
                ? null : currentUser.getUid());
        return stringBuilder.append(uid).append("_")
                .append(contributionData.getId()).append("_")
                .append(System.currentTimeMillis())
                .toString();
    }


    /**
     * Shows a long toast with the thank-you text from the label map.
     */
    public void showMsgThankContribute() {
        ResourceHelper.showLongToast(this,
                (String) t.get("msgThankForContribution"));
    }

    /**
     * Sets up the whole screen. The order matters: the label map must load before any hint is set,
     * and contributionData must exist before any click can call getMyUserId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 26 the screen is locked to portrait.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ResourceHelper.installCrashHandler();
        // When the start guard is 0, the user is sent to the splash screen and setup stops before
        // any view is bound. finish() still returns RESULT_OK to the caller.
        if (ResourceHelper.activityStartGuard == 0) {
            ResourceHelper.redirectToSplash(this);
            finish();
            return;
        }
        // If analytics logging fails, only a stack trace is printed and the screen keeps loading.
        try {
            AppDatabase.getAnalyticsInstance(this).logEvent("contribute_page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activitylog = new ActionBarHomeActivity();
        if (getIntent().getStringExtra("searchword") != null) {
            sWord = getIntent().getStringExtra("searchword");
        }
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_contribute);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        preferences2 = getSharedPreferences(
                "com.seltavik.ld.lang.german.myPref", 0);
        preferencesEditor = preferences2.edit();
        t = ActionBarHomeActivity.loadSettingsMap();
        getIntent().getStringExtra("fromPage");
        language = (TextView) findViewById(R.id.tv_language);
        category = (TextView) findViewById(R.id.tv_category);
        word = (EditText) findViewById(R.id.txt_word);
        phonetic = (EditText) findViewById(R.id.txt_phonetic);
        rendring = (EditText) findViewById(R.id.txt_rendring);
        wordsimilar = (EditText) findViewById(R.id.txt_similar_words);
        wordopposite = (EditText) findViewById(R.id.txt_opposite_words);
        wordroot = (EditText) findViewById(R.id.txt_root);
        wordusage = (EditText) findViewById(R.id.txt_usage);
        title = (TextView) findViewById(R.id.tv_title);
        reset = (Button) findViewById(R.id.btn_reset);
        contibute = (Button) findViewById(R.id.btn_contribute);
        playRecord = (ToggleButton) findViewById(R.id.toggle_btn_play);
        activitylog.setFontText(this, playRecord, (String) t
                .get("lblPlay"));
        record = (ToggleButton) findViewById(R.id.toggle_btn_record);
        RelativeLayout recordLay = (RelativeLayout) findViewById(R.id.rl_main_layout);
        activitylog.setFontText(this, record, (String) t
                .get("lbleditWord/ContributeRecord"));

        // A null transformation removes the button's default text transformation, usually all
        // caps, so the labels show exactly as given.
        contibute.setTransformationMethod(null);
        reset.setTransformationMethod(null);
        activitylog.setFontText(this, title, (String) t
                .get("lblContribute"));
        language.setHint((String) t
                .get("lblContributeHintSelectLanguage"));
        category.setHint((String) t
                .get("lblContributeHintSelectCategory"));
        word.setHint((String) t.get("lblContributeHintWord"));

        // The "@" in the target-language label is replaced by the resolved language name. This
        // hint is replaced later when a contribution language extra is present.
        String val = ((String) this.t.get("lblEditWordShowTargetLang")).replace("@", LanguageManager.getInstance(this).resolveLanguage(ResourceHelper.pendingCount, ResourceHelper.userName));
        rendring.setHint(((String) this.t.get("lblRendering")) + "(" + val + ")");

        phonetic.setHint((String) t.get("lblPhonetic"));
        wordroot.setHint((String) t.get("lblContributeHintRoot"));
        wordusage.setHint((String) t.get("lblContributeHintUsage"));
        wordsimilar.setHint((String) t
                .get("lblContributeHintSimilarWords"));
        wordopposite.setHint((String) t
                .get("lblContributeHintOppositeWords"));
        record.setTextOn((String) t.get("lblTurboPlayStop"));
        record.setTextOff((String) t
                .get("lbleditWord/ContributeRecord"));
        activitylog.setFontText(this, reset, (String) t.get("lblContributeReset"));
        activitylog.setFontText(this, contibute, (String) t.get("lblContribute"));
        record.setBackground(DrawableUtils.getDrawable(this, R.drawable.btn_record));
        playRecord.setBackground(DrawableUtils.getDrawable(this, R.drawable.btn_play));
        category.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        word.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        rendring.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        wordusage.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        phonetic.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        wordroot.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        wordsimilar.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        wordopposite.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_edittext));
        // Runs before the "baseWordName" extra is read, so a base word replaces any search word in
        // the word field.
        if (sWord != null) {
            word.setText(sWord);
            word.setFocusable(true);
        }

        category_Name = getIntent().getStringExtra("categoryName");
        word_Name = getIntent().getStringExtra("baseWordName");
        String langName = getIntent().getStringExtra("langNameContribution");
        lang_Contrib = langName;
        if (word_Name != null)
            word.setText(word_Name);
        // A category passed in by the caller is fixed: the field shows it and stops responding to
        // clicks.
        if (category_Name != null) {
            category.setText(category_Name);
            category.setClickable(false);
        }
        // Contribution-language mode: the rendering field becomes the required input, marked with
        // "*" and focused. The word comes either from the caller or from the master word table.
        if (lang_Contrib != null) {
            rendring.setHint((String) t.get("lblRendering") + "* ("
                    + ((String) t.get("lblEditWordShowTargetLang")).replaceAll("@", langName) + ")");
            rendring.setFocusable(true);
            rendring.requestFocus();
            // A base word given by the caller is read-only. Without one, the English word is
            // looked up by word set.
            if (word_Name != null) {
                word.setFocusable(false);
            } else {
                word.setFocusable(true);

                String eng = null;
                // Needs a "wordSetId" extra holding a decimal integer. A null or non-numeric value
                // makes parseInt throw.
                int wordSetId = Integer.parseInt(getIntent().getStringExtra("wordSetId"));
                String query = "select english from masterword where set_id = " + wordSetId;

                Cursor c = LanguageManager.getInstance(this).database.rawQuery(query, null);
                c.moveToFirst();
                // Checks every row, so when several rows match, the last one wins. Rows without
                // "|" are skipped, and if none match, eng stays null and the field is shown empty.
                while (!c.isAfterLast()) {
                    if (c.getString(0).contains("|")) {
                        String str = c.getString(0).split("\\|")[0];
                        if (str != null) {
                            // Takes the text after the first "=" in the segment before the first
                            // "|". For example, "en=house|x" gives "house". A segment without "="
                            // would throw ArrayIndexOutOfBounds.
                            eng = str.split("\\=")[1];
                        }
                    }
                    c.moveToNext();
                }
                c.close();
                word.setText(eng);
            }
        }
        contributionData = new ContributionData();
        // Saves the signed-in user's email, or a fixed placeholder when no one is signed in.
        preferencesEditor
                .putString(
                        "user_id_for_contribute",
                        (FirebaseAuth.getInstance().getCurrentUser() == null) ? "abcd" : FirebaseAuth.getInstance().getCurrentUser().getEmail())
                .apply();
        tableName = "ld_word";
        // Locale.ENGLISH keeps the timestamp digits in ASCII whatever the device locale. The
        // result looks like "2000-01-31 13:05:09" in device time.
        SimpleDateFormat s = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String format = s.format(new Date());
        System.out.println(" Auto complete : Table Name : " + tableName);
        contributionData.setReceivedTable(tableName);
        System.out.println(" Auto complete : Date Time : " + format);
        contributionData.setDateTime(format);
        System.out.println(" Auto complete : App Name : Speak Russian");
        contributionData.setAppName("Speak Russian");
        System.out.println(" Auto complete : App Id : 121");
        contributionData.setAppId("121");
        // The language is fixed and hidden, so its click listener is attached to a view the user
        // cannot see.
        language.setText("Russian");
        language.setVisibility(View.GONE);

        // Both names point to the same map object as t.
        translations = contributeLabels = t;
        actionBarHelper = activitylog;
        playButton = playRecord;
        recordButton = record;
        categoryView = category;
        wordInput = word;
        phoneticInput = phonetic;
        renderingInput = rendring;
        similarWordsInput = wordsimilar;
        oppositeWordsInput = wordopposite;
        rootInput = wordroot;
        usageInput = wordusage;
        searchWord = sWord;
        langNameContribution = lang_Contrib;
        // Each control gets its own listener, marked with a different index from 0 to 5. The
        // listener uses that index together with the public fields above.
        language.setOnClickListener(new ContributeDialogClickListener2(this, 0));
        category.setOnClickListener(new ContributeDialogClickListener2(this, 1));
        playRecord.setOnClickListener(new ContributeDialogClickListener2(this, 2));
        record.setOnClickListener(new ContributeDialogClickListener2(this, 3));
        reset.setOnClickListener(new ContributeDialogClickListener2(this, 4));
        contibute.setOnClickListener(new ContributeDialogClickListener2(this, 5));
    }

    /**
     * Shows a themed dialog with a title and two buttons, and no message body. The println only
     * logs the labels that were looked up.
     */
    public void showRecordPermissionDialog() {
        System.out.println("translateValues : " + t.get("lblRecordPermissionTitle") + " " + t.get("lblRecordPermissionMessage")
                + t.get("lblCancelAlert"));
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ContributeDialog.this, R.style.AlertDialogCustom));
        builder.setTitle((String) t.get("lblRecordPermissionTitle"));
        // Cancel uses index 4 and OK uses index 5 on a shared listener class; their actions are
        // defined there.
        builder.setNegativeButton((String) t.get("lblCancelAlert"), new ContributeDialogClickListener(ContributeDialog.this, 4));
        builder.setPositiveButton((String) t.get("lblOkAlert"), new ContributeDialogClickListener(ContributeDialog.this, 5));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 720:  // record audio permission request
                // On a grant, the record button switches to its stop look and recording starts at
                // once. If startRecording throws, the trace is printed, recordingState stays 0,
                // and the button still looks checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    record.setBackground(DrawableUtils.getDrawable(ContributeDialog.this, R.drawable.btn_stop));
                    record.setChecked(true);
                    try {
                        startRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // commit() writes the flag synchronously, unlike the apply() calls elsewhere.
                    preferencesEditor.putBoolean("first_time_audio_permission_granted", true).commit();

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // Denials are counted in preferences on API 29 and above. The first denial
                        // (0 to 1) shows the rationale dialog, and the second or any later one (2
                        // or more) shows the settings dialog.
                        int deneyCount = preferences2.getInt("location_pernission_deny_count", 0);

                        preferencesEditor.putInt("location_pernission_deny_count", ++deneyCount).apply();
                        System.out.println("Contribute update : fragment : place : denied");

                        record.setBackground(DrawableUtils.getDrawable(ContributeDialog.this, R.drawable.btn_record));
                        record.setChecked(false);

                        // The settings dialog cannot be cancelled. Its positive button (index 0)
                        // and negative button (index 1) are handled by
                        // ContributeDialogClickListener.
                        if (deneyCount >= 2) {


                            AlertDialog.Builder alert = new AlertDialog.Builder(this);

                            TextView tv = new TextView(ContributeDialog.this);
                            tv.setText((String) t.get("lblPermissionRequired"));
                            tv.setPadding(10, 10, 10, 10);
                            tv.setGravity(Gravity.CENTER);
                            tv.setBackgroundColor(getResources().getColor(R.color.title_bg));
                            tv.setTextColor(Color.WHITE);
                            tv.setTextSize(20);
                            alert.setCancelable(false).setCustomTitle(tv)
                                    .setMessage((String) t.get("msgNeedRecordPermission"))
                                    .setPositiveButton((String) t.get("lblOpenSetting"), new ContributeDialogClickListener(this, 0))
                                    .setNegativeButton((String) t.get("lblCancelAlert"), new ContributeDialogClickListener(this, 1));

                            // The dialog's buttons and message view exist only after show(), so
                            // they are looked up afterwards to drop the all-caps text and center
                            // the message.
                            final AlertDialog alerts = alert.show();
                            final Button messageText = (Button) alerts.findViewById(android.R.id.button1);
                            final Button messageText2 = (Button) alerts.findViewById(android.R.id.button2);
                            messageText.setTransformationMethod(null);
                            messageText2.setTransformationMethod(null);
                            final TextView messageText3 = (TextView) alerts.findViewById(android.R.id.message);
                            messageText3.setGravity(Gravity.CENTER);

                            alerts.show();


                        } else {
                            showRecordPermissionDialog();
                        }
                    } else {

                        // Below API 29 nothing is counted; each denial resets the button and shows
                        // the rationale dialog again.
                        record.setBackground(DrawableUtils.getDrawable(ContributeDialog.this, R.drawable.btn_record));
                        record.setChecked(false);
                        showRecordPermissionDialog();
                    }
                }
        }
    }

    /**
     * Every exit, including the back button and the early exit in onCreate, reports RESULT_OK with
     * the current contributeCounter value.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("contribute_counter", contributeCounter);
        setResult(RESULT_OK, intent);
        super.finish();
    }


    /**
     * Request code 1 returns a language and 2 returns a category, each in the "value" extra. data
     * must not be null when the result is RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String bwName = data.getStringExtra("value");
            str_lang = bwName;
            // An empty result still replaces str_lang, but the visible text stays the same. The
            // category branch works the same way.
            if (bwName.length() > 0) {
                language.setText(str_lang);
            }
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            String cat = data.getStringExtra("value");
            str_cat = cat;
            if (cat.length() > 0) {
                category.setText(str_cat);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // A running recording is stopped, reset and released before leaving. If stop() throws, the
        // rest of the release steps are skipped, and recordingState is not reset here.
        if (recordingState == 1) {
            try {
                if (myAudioRecorder != null) {
                    myAudioRecorder.stop();
                    myAudioRecorder.reset();
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                }
            } catch (Exception s) {
                s.printStackTrace();
            }
        }

        // A dialog asks for confirmation only if the user typed something: the word field in
        // normal mode, or the rendering field in contribution-language mode. Each mode uses its
        // own listener indexes (0 and 2, or 1 and 3).
        if (lang_Contrib == null && word.getText() != null
                && word.getText().length() > 0) {
            new AlertDialog.Builder(new ContextThemeWrapper(ContributeDialog.this, R.style.AlertDialogCustom))
                    .setMessage((String) t.get("msgExit"))
                    .setCancelable(false)
                    .setNegativeButton((String) t.get("lblNoAlert"),
                            new DialogCancelListener2(0))
                    .setPositiveButton((String) t.get("lblYesAlert"),
                            new ContributeDialogClickListener(this, 2)).create().show();
        } else if (lang_Contrib != null && rendring.getText() != null
                && rendring.getText().length() > 0) {
            new AlertDialog.Builder(new ContextThemeWrapper(ContributeDialog.this, R.style.AlertDialogCustom))
                    .setMessage((String) t.get("msgExit"))
                    .setCancelable(false)
                    .setNegativeButton((String) t.get("lblNoAlert"),
                            new DialogCancelListener2(1))
                    .setPositiveButton((String) t.get("lblYesAlert"),
                            new ContributeDialogClickListener(this, 3)).create().show();
        } else {
            // Nothing has been entered, so the default back action runs, which ends in the
            // finish() override.
            super.onBackPressed();
        }
    }

    /**
     * The player and recorder are released after super.onDestroy(). Each stop() is wrapped so that
     * a stop in the wrong state does not prevent release().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // MediaRecorder.stop() throws when no valid data was recorded. The exception is caught so
        // that release() and the state reset always run once a recorder exists.
        if (myAudioRecorder != null) {
            try {
                if (recordingState == 1) {
                    myAudioRecorder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            myAudioRecorder.release();
            myAudioRecorder = null;
            audioRecorder = null;
            recordingState = 0;
        }

    }

    /**
     * onResume, onStart and onStop only call the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets up a recorder from the microphone that writes AAC in an ADTS stream. MediaRecorder
     * requires this order: source, format, encoder, output file, prepare, start. Exceptions from
     * prepare() and start() are passed to the caller.
     */
    public void startRecording() throws IOException {
        myAudioRecorder = new MediaRecorder();
        audioRecorder = myAudioRecorder;
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // getExternalFilesDir can return null, and in that case createTempFile uses the default
        // temporary directory.
        File dir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PODCASTS);
        audioFileName = "ldAudio_" + System.currentTimeMillis();
        try {
            // createTempFile adds random characters between the prefix and the ".3gp" suffix. So
            // the real name is something like "ldAudio_1700000000000<random>.3gp", not the
            // audioFileName value built below.
            audioFile = File.createTempFile(audioFileName,
                    ".3gp", dir);
            System.out.println("audioFile : " + audioFile);

        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be created, the method returns early. The recorder is then
            // created but not prepared, and recordingState stays 0.
            return;
        }
        audioFileName += ".3gp";
        audioFilePath = audioFile.getAbsolutePath();
        System.out.println("audioFile path: " + audioFilePath +
                "  audioname :-" + audioFileName);
        myAudioRecorder.setOutputFile(audioFile.getAbsolutePath());
        myAudioRecorder.prepare();
        myAudioRecorder.start();
        // Set only after start() succeeds, so the stop calls in onBackPressed and onDestroy run
        // only for a recorder that is actually running.
        recordingState = 1;
    }

}
