/*
 * Routes every button of a ContributeDialog through one listener, with the constructor's action
 * code choosing the behavior: open a selection screen, toggle playback, toggle recording, reset
 * the form, or submit. Each branch reads and changes public state on the dialog itself, such as
 * its flags, recorder, player, audio file and the ContributionData being built. Playback and
 * recording disable each other's button while active. Submission validates the fields, copies them
 * into ContributionData, uploads or attaches the audio, and then passes the data to
 * SaveContributionToFirebaseService for queued saving.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.app.JobIntentService;

import com.seltavik.ld.lang.activity.ContributeDialog;
import com.seltavik.ld.lang.activity.SelectionDialog;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.service.SaveContributionToFirebaseService;

import app.common.ResourceHelper;
import app.gesture.CallbackRouter;
import app.model.ContributionData;
import app.sync.AppDatabase;
import app.util.StringUtils;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;

import java.io.File;

/**
 * Unified click listener for ContributeDialog buttons.
 * Handles: the two selection dialogs, play toggle, record toggle, reset and submit.
 */
public final class ContributeDialogClickListener2 implements View.OnClickListener {

    /**
     * The dialog owns every piece of state this listener reads or changes; the listener itself
     * keeps only this reference and the action code.
     */
    private final ContributeDialog contributeDialog;
    /**
     * Picks the branch in onClick: 0 and 1 open a selector, 2 is the play toggle, 3 the record
     * toggle, 4 reset, and any other value submits.
     */
    private final int action;

    public ContributeDialogClickListener2(ContributeDialog contributeDialog, int action) {
        this.action = action;
        this.contributeDialog = contributeDialog;
    }

    @Override
    public void onClick(View view) {
        ContributeDialog contributeDialog = this.contributeDialog;
        switch (this.action) {
            case 0:
                // Both selector branches open SelectionDialog; the selector extra (0 or 1) and the
                // request code (1 or 2) differ, so the dialog receives the two results under
                // distinct request codes.
                Intent selectorIntent = new Intent(contributeDialog, SelectionDialog.class);
                selectorIntent.putExtra("selector", 0);
                contributeDialog.startActivityForResult(selectorIntent, 1);
                return;
            case 1:
                Intent intent = new Intent(contributeDialog, SelectionDialog.class);
                intent.putExtra("selector", 1);
                contributeDialog.startActivityForResult(intent, 2);
                return;
            case 2:
                // Without a recorded file nothing can play: only the play label is reset and a
                // toast shown, and no analytics event is logged.
                if (contributeDialog.audioFile == null) {
                    contributeDialog.playButton.setText(contributeDialog.translations.get("lblPlay"));
                    ResourceHelper.showLongToast(contributeDialog, contributeDialog.translations.get("msgNoAudioRecorded"));
                    return;
                }
                ToggleButton playBtn = (ToggleButton) view;
                // A ToggleButton flips its checked state before onClick runs, so checked here
                // means the user just asked to start playback.
                boolean isOn = playBtn.isChecked();
                AppDatabase.getAnalyticsInstance(contributeDialog).logEvent("contribute_play_button_clicked");
                if (isOn) {
                    // flagDefault mirrors the toggle and selects the start or stop path below; the
                    // button look and label switch to match.
                    contributeDialog.flagDefault = true;
                    contributeDialog.playButton.setBackground(ContextCompat.getDrawable(contributeDialog, R.drawable.btn_play_stop));
                    contributeDialog.actionBarHelper.setFontText(contributeDialog, contributeDialog.playButton, contributeDialog.translations.get("lblTurboPlayStop"));
                } else {
                    contributeDialog.flagDefault = false;
                    contributeDialog.playButton.setBackground(ContextCompat.getDrawable(contributeDialog, R.drawable.btn_play));
                    contributeDialog.actionBarHelper.setFontText(contributeDialog, contributeDialog.playButton, contributeDialog.translations.get("lblPlay"));
                }
                if (contributeDialog.flagDefault) {
                    // Recording is disabled during playback and is enabled again in the stop path
                    // below or by reset.
                    contributeDialog.recordButton.setEnabled(false);
                    if (contributeDialog.audioFile != null) {
                        File audioFile = new File(contributeDialog.audioFile.getAbsolutePath());
                        if (audioFile.exists()) {
                            Uri audioUri = Uri.fromFile(audioFile);
                            // An earlier player is released first so at most one MediaPlayer is
                            // held by the dialog.
                            if (contributeDialog.audioPlayer != null) {
                                contributeDialog.audioPlayer.release();
                                contributeDialog.audioPlayer = null;
                            }
                            // MediaPlayer.create returns null when the file cannot be prepared;
                            // then nothing plays and the record button stays disabled.
                            contributeDialog.audioPlayer = MediaPlayer.create(contributeDialog, audioUri);
                            if (contributeDialog.audioPlayer != null) {
                                contributeDialog.audioPlayer.setOnCompletionListener(new MediaCompletionListener2(contributeDialog, 0));
                                contributeDialog.audioPlayer.start();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Stopping playback only calls stop, not release; the player is released when the
                // next playback starts. Recording is enabled again only if a player exists.
                if (contributeDialog.audioPlayer != null) {
                    contributeDialog.audioPlayer.stop();
                    contributeDialog.recordButton.setEnabled(true);
                    contributeDialog.recordButton.setTextOff(contributeDialog.translations.get("lbleditWord/ContributeRecord"));
                    return;
                }
                return;
            case 3:
                ToggleButton recBtn = (ToggleButton) view;
                // As with play, checked means the click asked to start recording; flagValue
                // mirrors it.
                boolean isOnX = recBtn.isChecked();
                AppDatabase.getAnalyticsInstance(contributeDialog).logEvent("contribute_record_button_clicked");
                if (isOnX) {
                    contributeDialog.flagValue = true;
                    contributeDialog.recordButton.setBackground(ContextCompat.getDrawable(contributeDialog, R.drawable.btn_stop));
                } else {
                    contributeDialog.flagValue = false;
                    contributeDialog.recordButton.setBackground(ContextCompat.getDrawable(contributeDialog, R.drawable.btn_record));
                }
                // Stopping: play is enabled again, then the recorder is stopped and released and
                // recordingState set to 0. If stop throws, as MediaRecorder.stop does when no
                // valid audio was captured, release and the state reset are skipped and the error
                // is only printed.
                if (!contributeDialog.flagValue) {
                    contributeDialog.playButton.setEnabled(true);
                    try {
                        contributeDialog.audioRecorder.stop();
                        contributeDialog.audioRecorder.release();
                        contributeDialog.recordingState = 0;
                        System.out.println("recorder  stop.");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Play stays disabled while recording; stopping the recording or a reset enables
                // it again.
                contributeDialog.playButton.setEnabled(false);
                // Runtime permission checks apply from API 23; on older versions recording starts
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    int recPermission = ContextCompat.checkSelfPermission(contributeDialog, "android.permission.RECORD_AUDIO");
                    boolean permCaptured = contributeDialog.preferences2.getBoolean("first_time_audio_permission_granted", false);
                    // The request flow runs only when RECORD_AUDIO is not granted (0 is
                    // PERMISSION_GRANTED) and the stored first_time_audio_permission_granted flag
                    // is false. The toggle is then put back to its unchecked record look, since no
                    // recording starts on this click.
                    if (!permCaptured && recPermission != 0) {
                        contributeDialog.recordButton.setBackground(ContextCompat.getDrawable(contributeDialog, R.drawable.btn_record));
                        contributeDialog.recordButton.setChecked(false);
                        boolean needRationale = false;
                        if (BuildCompat.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO")) {
                            needRationale = Build.VERSION.SDK_INT >= 23 && contributeDialog.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
                        }
                        // If the system says a rationale should be shown, the dialog's own
                        // explanation appears; otherwise the permission is requested directly with
                        // request code 720, whose answer arrives in the dialog's permission
                        // callback.
                        if (needRationale) {
                            contributeDialog.showRecordPermissionDialog();
                            return;
                        }
                        ActivityCompat.requestPermissions(contributeDialog, new String[]{"android.permission.RECORD_AUDIO"}, 720);
                        return;
                    }
                    // With permission available the toggle is forced to its checked stop look
                    // before recording starts.
                    contributeDialog.recordButton.setBackground(ContextCompat.getDrawable(contributeDialog, R.drawable.btn_stop));
                    contributeDialog.recordButton.setChecked(true);
                }
                // A failure in startRecording is only printed; the toggle keeps its checked stop
                // look and play stays disabled.
                try {
                    contributeDialog.startRecording();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                // Reset empties every field except the word, which is cleared only when
                // langNameContribution is null.
                contributeDialog.categoryView.setText("");
                if (contributeDialog.langNameContribution == null) {
                    contributeDialog.wordInput.setText("");
                }
                contributeDialog.oppositeWordsInput.setText("");
                contributeDialog.phoneticInput.setText("");
                contributeDialog.renderingInput.setText("");
                contributeDialog.rootInput.setText("");
                contributeDialog.similarWordsInput.setText("");
                contributeDialog.usageInput.setText("");
                // With a recording, the file is deleted, the reference cleared and both toggles
                // restored to their enabled idle look and labels.
                if (contributeDialog.audioFile != null) {
                    contributeDialog.audioFile.delete();
                    contributeDialog.audioFile = null;
                    contributeDialog.playButton.setEnabled(true);
                    contributeDialog.recordButton.setEnabled(true);
                    contributeDialog.playButton.setBackground(ContextCompat.getDrawable(contributeDialog, R.drawable.btn_play));
                    contributeDialog.actionBarHelper.setFontText(contributeDialog, contributeDialog.playButton, contributeDialog.translations.get("lblPlay"));
                    contributeDialog.recordButton.setBackground(ContextCompat.getDrawable(contributeDialog, R.drawable.btn_record));
                    contributeDialog.recordButton.setText(contributeDialog.translations.get("lbleditWord/ContributeRecord"));
                }
                // Any player reference is dropped, so the next playback creates a fresh one.
                if (contributeDialog.audioPlayer != null) {
                    contributeDialog.audioPlayer = null;
                    return;
                }
                return;
            default:
                // Submit button
                contributeDialog.selectedCategory = contributeDialog.categoryView.getText().toString().trim();
                contributeDialog.draftWord = contributeDialog.wordInput.getText().toString().trim();
                contributeDialog.draftRendering = contributeDialog.renderingInput.getText().toString().trim();
                boolean hasMandatoryFields = contributeDialog.langNameContribution == null
                    ? contributeDialog.selectedCategory.length() > 0 && contributeDialog.draftWord.length() > 0
                    : (contributeDialog.selectedCategory.length() > 0 && contributeDialog.draftWord.length() > 0) && contributeDialog.draftRendering.length() > 0;
                if (!hasMandatoryFields) {
                    ResourceHelper.showLongToast(contributeDialog, contributeDialog.translations.get("msgMandatoryFieldValidationAlert"));
                    return;
                }
                // Without a signed-in user and no network the internet error is shown; without a
                // user but with network the click ends silently. A signed-in user continues even
                // offline.
                if (contributeDialog.firebaseAuth.getCurrentUser() == null && !ResourceHelper.isNetworkConnected(contributeDialog)) {
                    ResourceHelper.showLongToast(contributeDialog, contributeDialog.translations.get("msgInternetErrorAlert"));
                    return;
                }
                if (contributeDialog.firebaseAuth.getCurrentUser() == null) {
                    return;
                }
                // recordingPermitted guards against a second submit: the first click sets it,
                // later clicks log and return. In this listener it is cleared only when queuing
                // the save fails.
                if (contributeDialog.recordingPermitted) {
                    System.out.println("two times contribute button click.");
                    return;
                }
                contributeDialog.recordingPermitted = true;
                AppDatabase.getAnalyticsInstance(contributeDialog).logEvent("contribute_submit_button_clicked");
                // When recordingState is 1 the recorder is stopped and released and the state set
                // to 0, as the record toggle's stop path does, before the audio file is read; a
                // failure is printed and submission goes on.
                if (contributeDialog.recordingState == 1) {
                    try {
                        contributeDialog.audioRecorder.stop();
                        contributeDialog.audioRecorder.release();
                        contributeDialog.recordingState = 0;
                        System.out.println("recorder  stop.");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                try {
                    // The fields are read again, and only non-empty values are copied into
                    // contributionData, so an empty field leaves any value the object already
                    // held.
                    contributeDialog.selectedCategory = contributeDialog.categoryView.getText().toString().trim();
                    contributeDialog.draftWord = contributeDialog.wordInput.getText().toString().trim();
                    contributeDialog.draftRendering = contributeDialog.renderingInput.getText().toString().trim();
                    contributeDialog.draftPhonetic = contributeDialog.phoneticInput.getText().toString().trim();
                    contributeDialog.draftSimilarWords = contributeDialog.similarWordsInput.getText().toString().trim();
                    contributeDialog.draftOppositeWords = contributeDialog.oppositeWordsInput.getText().toString().trim();
                    contributeDialog.draftRoot = contributeDialog.rootInput.getText().toString().trim();
                    contributeDialog.draftUsage = contributeDialog.usageInput.getText().toString().trim();
                    if (!contributeDialog.selectedCategory.equalsIgnoreCase("")) {
                        contributeDialog.contributionData.category = contributeDialog.selectedCategory;
                    }
                    if (!contributeDialog.draftPhonetic.equalsIgnoreCase("")) {
                        contributeDialog.contributionData.phonetic = contributeDialog.draftPhonetic;
                    }
                    if (!contributeDialog.draftWord.equalsIgnoreCase("")) {
                        contributeDialog.contributionData.entityName = contributeDialog.draftWord;
                    }
                    // entityId comes from the wordSetId intent extra only when searchWord is null
                    // and langNameContribution is set; otherwise it is 0. If the extra is missing
                    // or not a number, parseInt throws and the catch below skips the rest of this
                    // block, including the language names.
                    if (contributeDialog.searchWord == null && contributeDialog.langNameContribution != null) {
                        System.out.println("word id :- " + Integer.parseInt(contributeDialog.getIntent().getStringExtra("wordSetId")));
                        contributeDialog.contributionData.entityId = Integer.parseInt(contributeDialog.getIntent().getStringExtra("wordSetId"));
                    } else {
                        contributeDialog.contributionData.entityId = 0;
                    }
                    if (!contributeDialog.draftRendering.equalsIgnoreCase("")) {
                        contributeDialog.contributionData.rendering = contributeDialog.draftRendering;
                    }
                    if (!contributeDialog.draftSimilarWords.equalsIgnoreCase("")) {
                        contributeDialog.contributionData.similarWords = contributeDialog.draftSimilarWords;
                    }
                    if (!contributeDialog.draftOppositeWords.equalsIgnoreCase("")) {
                        contributeDialog.contributionData.oppositeWords = contributeDialog.draftOppositeWords;
                    }
                    if (!contributeDialog.draftRoot.equalsIgnoreCase("")) {
                        contributeDialog.contributionData.root = contributeDialog.draftRoot;
                    }
                    if (!contributeDialog.draftUsage.equalsIgnoreCase("")) {
                        contributeDialog.contributionData.usage = contributeDialog.draftUsage;
                    }
                    // Language names come from preferences and default to empty strings.
                    contributeDialog.contributionData.baseLanguage = contributeDialog.preferences2.getString("base_language_name", "");
                    contributeDialog.contributionData.targetLanguage = contributeDialog.preferences2.getString("target_language_name", "");
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // With network, an existing recording is uploaded under
                // user_contribution/user_audio/ plus the id from buildRecordingId, which also
                // becomes audioUrl; TaskCallback action 1 gets the upload result and the progress
                // dialog. Offline, the id and the local path go into audioUrl and audioPath
                // instead.
                if (contributeDialog.audioFile != null && ResourceHelper.isNetworkConnected(contributeDialog)) {
                    File audioFile2 = null;
                    try {
                        if (contributeDialog.audioFile != null) {
                            System.out.println("audioFile path uploadAudio: " + contributeDialog.audioFile.getAbsolutePath());
                            audioFile2 = new File(contributeDialog.audioFile.getAbsolutePath());
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    // If the file no longer exists, neither audioUrl nor an upload is set up.
                    if (audioFile2 != null && audioFile2.exists()) {
                        String recordingId = contributeDialog.buildRecordingId();
                        contributeDialog.contributionData.audioUrl = recordingId;
                        String storagePath = StringUtils.buildPath("user_contribution/user_audio/", recordingId);
                        ProgressDialog uploadDialog = new ProgressDialog(contributeDialog);
                        // Outside touches do not close the progress dialog; a cancel, such as
                        // back, goes to DialogCancelListener3, which dismisses it.
                        uploadDialog.setCanceledOnTouchOutside(false);
                        uploadDialog.setOnCancelListener(new DialogCancelListener3(0));
                        ResourceHelper.uploadAudioFile(GlobalApplication.storage, storagePath, audioFile2, new TaskCallback(1, contributeDialog, uploadDialog));
                        uploadDialog.show();
                    }
                } else if (contributeDialog.audioFile != null) {
                    String recordingId2 = contributeDialog.buildRecordingId();
                    contributeDialog.contributionData.audioUrl = recordingId2;
                    contributeDialog.contributionData.audioPath = contributeDialog.audioFile.getAbsolutePath();
                }
                System.out.println("Contribute FireStore : contribute to fireStore");
                // userName is the display name for a signed-in user, or Guest.
                if (contributeDialog.firebaseAuth.getCurrentUser() != null) {
                    contributeDialog.contributionData.userName = ResourceHelper.getUserDisplayName();
                } else {
                    contributeDialog.contributionData.userName = "Guest";
                }
                try {
                    System.out.println("EduBank check : Home Activity : syncFavouriteCall");
                    // SaveContributionToFirebaseService takes its inputs from static fields rather
                    // than the intent: context and contributionData are set before enqueueWork,
                    // contributionSaver (a CallbackRouter with action 20) and category after it.
                    // Job id 1006 is the id JobIntentService uses for this work.
                    Intent syncIntent = new Intent(contributeDialog, SaveContributionToFirebaseService.class);
                    CallbackRouter firestoreCallback = new CallbackRouter(contributeDialog, 20);
                    ContributionData contributionData = contributeDialog.contributionData;
                    SaveContributionToFirebaseService.context = contributeDialog;
                    SaveContributionToFirebaseService.contributionData = contributionData;
                    JobIntentService.enqueueWork(contributeDialog, SaveContributionToFirebaseService.class, 1006, syncIntent);
                    SaveContributionToFirebaseService.contributionSaver = firestoreCallback;
                    SaveContributionToFirebaseService.category = "Language";
                    System.out.println("Contribute FireStore : enqueueWork");
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    contributeDialog.recordingPermitted = false;
                    contributeDialog.showThankYouMessage();
                    System.out.println("Progress check : syncFavouriteCall clicked : Catch : Visibility : Gone");
                    return;
                }
        }
    }
}
