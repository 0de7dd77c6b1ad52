/*
 * Handles the taps of one button in the word contribution dialog, and the button id given at
 * construction picks the action: play the recording, start or stop recording, clear the form, or
 * submit. All state lives on the shared EditWordDialog: its inputs, toggle buttons, media player
 * and recorder, flags and contribution object. Each listener instance only reads and writes those
 * fields. Playing and recording lock each other out by disabling the opposite button. Submission
 * fills the dialog's contribution, uploads or keeps the audio, then passes the data to
 * SaveContributionToFirebaseService through its static fields and enqueues the job.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import com.seltavik.ld.lang.activity.EditWordDialog;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.service.SaveContributionToFirebaseService;

import androidx.core.app.JobIntentService;
import androidx.core.app.ActivityCompat;
import app.common.ResourceHelper;
import app.model.ContributionData;
import app.permissions.PermissionChecker;
import app.sync.AppDatabase;
import app.ui.DrawableUtils;
import app.core.events.ItemClickHandler;
import app.util.StringUtils;

import java.io.File;

/**
 * There is one instance per button: buttonId 0 plays, 1 records, 2 clears, and any other value
 * submits.
 */
public final class ContributeClickListener implements View.OnClickListener {
   public final int buttonId;
   public final EditWordDialog dialog;

   public ContributeClickListener(EditWordDialog dialog, int buttonId) {
      this.buttonId = buttonId;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      // The play and submit branches share this variable to hold a fresh File for the recording's
      // path.
      File recording = null;
      switch (this.buttonId) {
         case 0:
            // With nothing recorded, the play label is restored and a message shown instead of
            // playing, and no analytics event is logged.
            if (this.dialog.recordedAudioFile == null) {
               this.dialog.playButton.setText((CharSequence) this.dialog.labels.get("lblPlay"));
               ResourceHelper.showMessage(this.dialog, (String) this.dialog.labels.get("msgNoAudioRecorded"));
            } else {
               AppDatabase.getAnalyticsInstance(this.dialog).logEvent("contribute_play_button_clicked");
               // The toggle has already flipped when onClick runs, so its checked state is the new
               // state: checked starts playback and unchecked stops it.
               if (((ToggleButton)v).isChecked()) {
                  this.dialog.isPlaying = Boolean.TRUE;
                  this.dialog.playButton.setBackgroundResource(R.drawable.btn_play_stop);
               } else {
                  this.dialog.isPlaying = Boolean.FALSE;
                  this.dialog.playButton.setBackgroundResource(R.drawable.btn_play);
               }

               if (this.dialog.isPlaying) {
                  this.dialog.recordButton.setEnabled(false);
                  if (this.dialog.recordedAudioFile != null) {
                     recording = new File(this.dialog.recordedAudioFile.getAbsolutePath());
                     if (recording.exists()) {
                        Uri uri = Uri.fromFile(recording);
                        // Any previous player is released before a new one is created, so only one
                        // MediaPlayer is held at a time. MediaPlayer.create returns null when the
                        // file cannot be prepared, and then nothing plays.
                        if (this.dialog.mediaPlayer != null) {
                           this.dialog.mediaPlayer.release();
                           this.dialog.mediaPlayer = null;
                        }

                        this.dialog.mediaPlayer = MediaPlayer.create(this.dialog, uri);
                        if (this.dialog.mediaPlayer != null) {
                           this.dialog.mediaPlayer.setOnCompletionListener(new MediaCompletionListener2(this.dialog, 1));
                           this.dialog.mediaPlayer.start();
                        }
                     }
                  }
               } else if (this.dialog.mediaPlayer != null) {
                  this.dialog.mediaPlayer.stop();
                  this.dialog.recordButton.setEnabled(true);
                  this.dialog.recordButton.setTextOff((CharSequence) this.dialog.labels.get("lbleditWord/ContributeRecord"));
               }
            }
            break;
         case 1:
            AppDatabase.getAnalyticsInstance(this.dialog).logEvent("contribute_record_button_clicked");
            // As with play, the checked state after the tap decides between starting and stopping.
            if (((ToggleButton)v).isChecked()) {
               this.dialog.isRecording = Boolean.TRUE;
               this.dialog.recordButton.setBackgroundResource(R.drawable.btn_stop);
            } else {
               this.dialog.isRecording = Boolean.FALSE;
               this.dialog.recordButton.setBackgroundResource(R.drawable.btn_record);
            }

            if (this.dialog.isRecording) {
               this.dialog.playButton.setEnabled(false);
               // Runtime microphone permission applies from API 23; older versions go straight to
               // startRecording.
               if (Build.VERSION.SDK_INT >= 23) {
                  int audioPermission_received = PermissionChecker.checkSelfPermission(this.dialog, "android.permission.RECORD_AUDIO");
                  // A stored first_time_audio_permission_granted flag skips the permission check
                  // entirely and just shows the stop icon.
                  if (this.dialog.preferences.getBoolean("first_time_audio_permission_granted", false)) {
                     this.dialog.recordButton.setBackground(DrawableUtils.getDrawableCompat(this.dialog, R.drawable.btn_stop));
                  } else {
                     // checkSelfPermission returns 0 for PackageManager.PERMISSION_GRANTED, so any
                     // other value means the microphone is not yet allowed.
                     if (audioPermission_received != 0) {
                        // Without the microphone permission: explain first if the system suggests it, else ask for it
                        this.dialog.recordButton.setBackgroundResource(R.drawable.btn_record);
                        // The toggle is unchecked again so the button shows that no recording
                        // started.
                        this.dialog.recordButton.setChecked(false);
                        boolean shouldShowRequestPermissionRationale = false;
                        if (DrawableUtils.isNewerAndroid() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO")) {
                           if (Build.VERSION.SDK_INT >= 23) {
                              shouldShowRequestPermissionRationale = this.dialog.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
                           }
                        }

                        if (shouldShowRequestPermissionRationale) {
                           this.dialog.showPermissionRationale();
                        } else {
                           // Request code 720 tags this request for the dialog's permission result
                           // callback.
                           ActivityCompat.requestPermissions(this.dialog, new String[]{"android.permission.RECORD_AUDIO"}, 720);
                        }

                        // Returning here means recording never starts on this tap; the user must
                        // tap record again once permission is granted.
                        return;
                     }

                     this.dialog.recordButton.setBackgroundResource(R.drawable.btn_stop);
                  }

                  // Reaching here on API 23+ means the permission is granted or the stored flag
                  // was set, so the toggle is forced back to checked.
                  this.dialog.recordButton.setChecked(true);
               }

               // Failures from startRecording are printed and swallowed so the click handler does
               // not crash the dialog.
               try {
                  this.dialog.startRecording();
               } catch (Exception startError) {
                  startError.printStackTrace();
               }
            } else {
               this.dialog.playButton.setEnabled(true);

               // MediaRecorder.stop throws a RuntimeException when the recorder was not started or
               // captured no valid data. The catch then skips release and leaves recorderState
               // unchanged.
               try {
                  this.dialog.mediaRecorder.stop();
                  this.dialog.mediaRecorder.release();
                  this.dialog.recorderState = 0;
               } catch (Exception stopError) {
                  stopError.printStackTrace();
               }
            }
            break;
         case 2:
            // Clears the target word and the optional inputs; the base word input is left as is.
            this.dialog.exampleInput.setText("");
            this.dialog.targetWordInput.setText("");
            this.dialog.pronunciationInput.setText("");
            this.dialog.transliterationInput.setText("");
            this.dialog.meaningInput.setText("");
            this.dialog.notesInput.setText("");
            // Only when a recording exists is the file deleted from disk, and both media toggles
            // are then reset to their idle icons and labels.
            if (this.dialog.recordedAudioFile != null) {
               this.dialog.recordedAudioFile.delete();
               this.dialog.recordedAudioFile = null;
               this.dialog.playButton.setEnabled(true);
               this.dialog.recordButton.setEnabled(true);
               this.dialog.recordButton.setBackgroundResource(R.drawable.btn_record);
               this.dialog.playButton.setBackgroundResource(R.drawable.btn_play);
               this.dialog.playButton.setText((CharSequence) this.dialog.labels.get("lblPlay"));
               this.dialog.recordButton.setText((CharSequence) this.dialog.labels.get("lbleditWord/ContributeRecord"));
            }

            if (this.dialog.mediaPlayer != null) {
               this.dialog.mediaPlayer = null;
            }
            break;
         default:
            // Both words are trimmed first, so input made only of spaces counts as empty. For
            // example, base "cat" with target "  " fails the check and shows the mandatory-field
            // message.
            this.dialog.targetWord = this.dialog.targetWordInput.getText().toString().trim();
            this.dialog.baseWord = this.dialog.baseWordInput.getText().toString().trim();
            if (this.dialog.baseWord.length() <= 0 || this.dialog.targetWord.length() <= 0) {
               ResourceHelper.showMessage(this.dialog, (String) this.dialog.labels.get("msgMandatoryFieldValidationAlert"));
            } else if (this.dialog.firebaseAuth.getCurrentUser() == null && !ResourceHelper.isNetworkConnected(this.dialog)) {
               ResourceHelper.showMessage(this.dialog, (String) this.dialog.labels.get("msgInternetErrorAlert"));
            } else if (this.dialog.firebaseAuth.getCurrentUser() != null) {
               // isSubmitting blocks a second submission from a double tap. In this listener it is
               // cleared again only when enqueuing the service fails.
               if (!this.dialog.isSubmitting) {
                  this.dialog.isSubmitting = true;
                  AppDatabase.getAnalyticsInstance(this.dialog).logEvent("contribute_submit_button_clicked");
                  // An active recording is stopped and released first so the audio file is
                  // complete before it is uploaded or referenced.
                  if (this.dialog.recorderState == 1) {
                     try {
                        this.dialog.mediaRecorder.stop();
                        this.dialog.mediaRecorder.release();
                        this.dialog.recorderState = 0;
                     } catch (Exception stopError) {
                        stopError.printStackTrace();
                     }
                  }

                  // Every field read and assignment sits in one try. If the wordSetId extra is
                  // missing or not a number, parseInt throws and root, oppositeWords, usage,
                  // rendering, similarWords and both language names are left unset, while
                  // submission still goes on.
                  try {
                     this.dialog.baseWord = this.dialog.baseWordInput.getText().toString().trim();
                     this.dialog.targetWord = this.dialog.targetWordInput.getText().toString().trim();
                     this.dialog.transliteration = this.dialog.transliterationInput.getText().toString().trim();
                     this.dialog.notes = this.dialog.notesInput.getText().toString().trim();
                     this.dialog.example = this.dialog.exampleInput.getText().toString().trim();
                     this.dialog.pronunciation = this.dialog.pronunciationInput.getText().toString().trim();
                     this.dialog.meaning = this.dialog.meaningInput.getText().toString().trim();
                     if (this.dialog.getIntent().getStringExtra("categoryNameBaseLang") != null) {
                        this.dialog.contribution.category = this.dialog.getIntent().getStringExtra("categoryNameBaseLang");
                     } else {
                        this.dialog.contribution.category = "NA";
                     }

                     // Optional values are copied only when non-empty, so a blank input leaves
                     // whatever the contribution object already held.
                     if (!this.dialog.targetWord.equalsIgnoreCase("")) {
                        this.dialog.contribution.phonetic = this.dialog.targetWord;
                     }

                     if (!this.dialog.baseWord.equalsIgnoreCase("")) {
                        this.dialog.contribution.entityName = this.dialog.baseWord;
                     }

                     this.dialog.contribution.entityId = Integer.parseInt(this.dialog.getIntent().getStringExtra("wordSetId"));
                     if (!this.dialog.transliteration.equalsIgnoreCase("")) {
                        this.dialog.contribution.root = this.dialog.transliteration;
                     }

                     if (!this.dialog.example.equalsIgnoreCase("")) {
                        this.dialog.contribution.oppositeWords = this.dialog.example;
                     }

                     if (!this.dialog.notes.equalsIgnoreCase("")) {
                        this.dialog.contribution.usage = this.dialog.notes;
                     }

                     if (!this.dialog.pronunciation.equalsIgnoreCase("")) {
                        this.dialog.contribution.rendering = this.dialog.pronunciation;
                     }

                     if (!this.dialog.meaning.equalsIgnoreCase("")) {
                        this.dialog.contribution.similarWords = this.dialog.meaning;
                     }

                     // Language names come from shared preferences and default to an empty string.
                     this.dialog.contribution.baseLanguage = this.dialog.preferences.getString("base_language_name", "");
                     this.dialog.contribution.targetLanguage = this.dialog.preferences.getString("target_language_name", "");
                  } catch (Exception readError) {
                     readError.printStackTrace();
                  }

                  // With a recording and a connection, the audio is uploaded now. With a recording
                  // but no connection, its local path is kept in audioPath instead. In both cases
                  // audioUrl gets a newly generated contribution id.
                  if (this.dialog.recordedAudioFile != null && ResourceHelper.isNetworkConnected(this.dialog)) {
                     try {
                        if (this.dialog.recordedAudioFile != null) {
                           recording = new File(this.dialog.recordedAudioFile.getAbsolutePath());
                        }
                     } catch (Exception fileError) {
                        fileError.printStackTrace();
                     }

                     if (recording != null && recording.exists()) {
                        String contributionId = this.dialog.createContributionId();
                        this.dialog.contribution.audioUrl = contributionId;
                        // The storage path is the user_contribution/user_audio/ folder joined with
                        // the generated id, so each upload gets its own object.
                        String storagePath = StringUtils.joinPath("user_contribution/user_audio/", contributionId);
                        Dialog progressDialog = new ProgressDialog(this.dialog);
                        // The progress dialog cannot be dismissed by tapping outside it; it is
                        // handed to the upload callback and shown after the upload call.
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setOnCancelListener(new DialogCancelListener3(1));
                        ResourceHelper.uploadAudioFile(GlobalApplication.storage, storagePath, recording, new TaskCallback(2, this.dialog, progressDialog));
                        progressDialog.show();
                     }
                  } else if (this.dialog.recordedAudioFile != null) {
                     String contributionId = this.dialog.createContributionId();
                     this.dialog.contribution.audioUrl = contributionId;
                     this.dialog.contribution.audioPath = this.dialog.recordedAudioFile.getAbsolutePath();
                  }

                  System.out.println("Contribute FireStore : contribute to fireStore");
                  // userName falls back to "Guest" when no user is signed in.
                  if (this.dialog.firebaseAuth.getCurrentUser() != null) {
                     this.dialog.contribution.userName = ResourceHelper.getUserDisplayName();
                  } else {
                     this.dialog.contribution.userName = "Guest";
                  }

                  try {
                     System.out.println("EduBank check : Home Activity : syncFavouriteCall");
                     Intent uploadIntent = new Intent(this.dialog, SaveContributionToFirebaseService.class);
                     ItemClickHandler contributionHandler = new ItemClickHandler(this.dialog, 21);
                     ContributionData contribution = this.dialog.contribution;
                     // The service gets its input through static fields, not intent extras, so the
                     // empty intent only starts the work.
                     SaveContributionToFirebaseService.context = this.dialog;
                     SaveContributionToFirebaseService.contributionData = contribution;
                     JobIntentService.enqueueWork(this.dialog, SaveContributionToFirebaseService.class, 1006, uploadIntent);
                     SaveContributionToFirebaseService.contributionSaver = contributionHandler;
                     SaveContributionToFirebaseService.category = "Language";
                     System.out.println("Contribute FireStore : enqueueWork");
                  } catch (Exception enqueueError) {
                     // If enqueuing fails, the submit guard is cleared and the progress indicator
                     // hidden so the user can try again.
                     enqueueError.printStackTrace();
                     this.dialog.isSubmitting = false;
                     this.dialog.hideProgress();
                     System.out.println("Progress check : syncFavouriteCall clicked : Catch : Visibility : Gone");
                  }
               } else {
                  System.out.println("two times contribute button click.");
               }
            }
      }

   }
}
