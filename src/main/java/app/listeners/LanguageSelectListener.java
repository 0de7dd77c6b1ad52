/*
 * Handles clicks in the splash screen's English-variant dialog, with the constructor's action code
 * picking one of four roles. Codes 0 and 1 stop both checkboxes from staying checked. Code 2 hands
 * the chosen variant to SplashActivity.changeBaseLanguage. Any other code stores the matching
 * language as the target, records it in LanguageStore and the installed-audio table, may
 * reschedule the reward job, and opens the home screen. Every path that closes the dialog writes
 * NO_ENGLISH_LANGUAGE_SELECTED as false and dismisses splashActivity.dialog, so the activity's
 * preferences editor and dialog must already exist.
 */
package app.listeners;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.billing.LanguageStore;
import app.common.ResourceHelper;
import app.model.LanguageItem;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.utils.WatchVideoRewardJobService;

import java.io.PrintStream;
import java.util.ArrayList;

public final class LanguageSelectListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 run the same checkbox rule, 2 applies the variant
     * through changeBaseLanguage, and any other value runs the full target-language setup.
     */
    public final int action;
    public final SplashActivity activity;
    public final CheckBox englishUsCheckBox;
    public final CheckBox englishUkCheckBox;

    /**
     * Every branch of onClick treats the first checkbox as the US English box and the second as
     * the UK box.
     */
    public LanguageSelectListener(SplashActivity splashActivity, CheckBox checkBox, CheckBox checkBox2, int i) {
        this.action = i;
        this.activity = splashActivity;
        this.englishUsCheckBox = checkBox;
        this.englishUkCheckBox = checkBox2;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        CheckBox toUncheck = null;
        SplashActivity splashActivity = this.activity;
        CheckBox ukCheckBox = this.englishUkCheckBox;
        CheckBox usCheckBox = this.englishUsCheckBox;
        switch (action) {
            case 0:
                // The only real effect is that when both boxes are checked the UK box is cleared,
                // so the US box wins; in every other state these calls leave the boxes as they
                // are.
                if (usCheckBox.isChecked()) {
                    usCheckBox.setChecked(true);
                    if (!ukCheckBox.isChecked())
                        return;
                    toUncheck = ukCheckBox;
                } else {
                    toUncheck = usCheckBox;
                }
                toUncheck.setChecked(false);
                break;
            case 1:
                // Same rule as action 0, so a double check always resolves to the US box,
                // whichever box was clicked.
                if (usCheckBox.isChecked()) {
                    usCheckBox.setChecked(true);
                    if (!ukCheckBox.isChecked())
                        return;
                    toUncheck = ukCheckBox;
                } else {
                    toUncheck = usCheckBox;
                }
                toUncheck.setChecked(false);
                break;
            case 2:
                ArrayList selectedLanguages;
                String variant = "American English";
                // British English is chosen only when the UK box alone is checked; both checked or
                // neither checked gives American English, and both branches pass the same
                // languageList.
                if (!usCheckBox.isChecked() && ukCheckBox.isChecked()) {
                    variant = "British English";
                    selectedLanguages = splashActivity.languageList;
                } else {
                    selectedLanguages = splashActivity.languageList;
                }
                SplashActivity.changeBaseLanguage(splashActivity, selectedLanguages, variant);
                // This path writes the flag and dismisses without calling callHomeActivity, unlike
                // the default path.
                splashActivity.preferencesEditor.putBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false).apply();
                splashActivity.dialog.dismiss();
                break;
            default:
                String str = "American English";
                ArrayList languageList;
                // The variant is resolved as in action 2: US checked gives American English, only
                // UK checked gives British English, and neither checked applies American English
                // through changeBaseLanguage and skips the setup loop.
                if (usCheckBox.isChecked()) {
                    languageList = splashActivity.languageList;
                } else {
                    // Neither variant chosen: fall back to American English
                    if (!ukCheckBox.isChecked()) {
                        SplashActivity.changeBaseLanguage(splashActivity, splashActivity.languageList, "American English");
                        splashActivity.preferencesEditor.putBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false).apply();
                        splashActivity.dialog.dismiss();
                        return;
                    }
                    str = "British English";
                    languageList = splashActivity.languageList;
                }
                ArrayList downloadList = SplashActivity.langNamesToDownload;
                // Walks every entry instead of stopping at the first match, so each item whose
                // name equals the variant ignoring case gets the full setup, and a later match
                // overwrites the target preferences written by an earlier one.
                for (int j = 0; j < languageList.size(); j++) {
                    PrintStream out = System.out;
                    StringBuilder message = new StringBuilder();
                    message.append(" change base lang : ");
                    message.append(((LanguageItem) languageList.get(j)).name);
                    message.append(" ");
                    message.append(str);
                    out.println(message.toString());
                    // Example: with variant "British English", an item named "british english"
                    // matches, while "English" does not.
                    if (((LanguageItem) languageList.get(j)).name.equalsIgnoreCase(str)) {
                        // Zero under vedio_watch_target_language_id, which is also the default
                        // when the key is absent, means no video reward language is set; only then
                        // do the variant become ResourceHelper.languageVariant and the item's id
                        // become default_language_id.
                        if (splashActivity.preferences.getInt("vedio_watch_target_language_id", 0) == 0) {
                            ResourceHelper.languageVariant = str;
                            splashActivity.preferencesEditor.putInt("default_language_id", ((LanguageItem) languageList.get(j)).id);
                        }
                        splashActivity.preferencesEditor.putString("target_language_name", ((LanguageItem) languageList.get(j)).name);
                        splashActivity.preferencesEditor.putInt("target_language_id", ((LanguageItem) languageList.get(j)).id);
                        splashActivity.preferencesEditor.putBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false).apply();
                            // apply updates the in-memory SharedPreferences at once, so the reads
                            // below return the name and id just written even before the disk write
                            // finishes.
                            splashActivity.preferencesEditor.apply();
                        PrintStream targetOut = System.out;
                        StringBuilder targetMessage = new StringBuilder();
                        targetMessage.append("change base lang : ");
                        targetMessage.append(splashActivity.preferences.getString("target_language_name", ""));
                        targetMessage.append(" ");
                        targetMessage.append(splashActivity.preferences.getInt("target_language_id", 0));
                        targetMessage.append(" ");
                        targetMessage.append(j);
                        targetOut.println(targetMessage.toString());



                            LanguageManager langManager = LanguageManager.getInstance(splashActivity);
                            int targetLanguageId = splashActivity.preferences.getInt("target_language_id", 0);
                            langManager.getClass();
                            LanguageManager.saveTargetLanguage(splashActivity, targetLanguageId);
                            // The store is loaded, given the key of the new target language and
                            // saved again, in that order, so the add works on the records read
                            // from splashActivity.
                            LanguageStore langStore = new LanguageStore(splashActivity, 0);
                            langStore.loadRecords(splashActivity);
                            System.out.println("call add in arraystore splash 1901");
                            LanguageManager keyManager = LanguageManager.getInstance(splashActivity);
                            int storedTargetId = splashActivity.preferences.getInt("target_language_id", 0);
                            keyManager.getClass();
                            langStore.addLanguage(LanguageManager.getLanguageKey(storedTargetId));
                            langStore.saveRecords(splashActivity);
                            // The reward job is rescheduled only when a video reward language is
                            // set; both scheduling branches then set
                            // job_schedule_change_target_lang to true.
                            if (splashActivity.preferences.getInt("vedio_watch_target_language_id", 0) != 0) {
                                AppDatabase audioDb = AppDatabase.getInstance(splashActivity.appContext);
                                LanguageManager codeManager = LanguageManager.getInstance(splashActivity.appContext);
                                int videoLanguageId = splashActivity.preferences.getInt("vedio_watch_target_language_id", 0);
                                codeManager.getClass();
                                // The video language's installed-audio date is read as a string
                                // and parsed as milliseconds, matching System.currentTimeMillis
                                // below; a string Long.parseLong cannot read throws
                                // NumberFormatException out of onClick.
                                long dateLastLaunch = Long.parseLong(audioDb.getInstalledAudioDate(LanguageManager.getLanguageCode(videoLanguageId)));
                                System.out.println("dateLastLaunch= " + dateLastLaunch);
                                // Two days after the last launch the reward job runs after two minutes
                                if (System.currentTimeMillis() >= dateLastLaunch + 172800000L) {
                                    System.out.println("job service 2 min");
                                    long rewardJobDelay = 120000;
                                    JobScheduler jobScheduler = (JobScheduler) splashActivity.appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                                    ComponentName rewardJobComponent = new ComponentName(splashActivity.appContext, WatchVideoRewardJobService.class);
                                    // Both branches use job id 1005, and JobScheduler.schedule
                                    // replaces a pending job with the same id, so only the latest
                                    // schedule stays in effect.
                                    JobInfo.Builder builder = new JobInfo.Builder(1005, rewardJobComponent);
                                    builder.setMinimumLatency(rewardJobDelay);
                                    // The deadline is twice the latency, so the job runs between
                                    // two and four minutes from now.
                                    builder.setOverrideDeadline(rewardJobDelay * 2);
                                    JobInfo jobInfo = builder.build();
                                    System.out.println(" job service  schedule " + jobInfo.getId());
                                    jobScheduler.schedule(jobInfo);


                                } else {
                                    LanguageManager videoLangManager = LanguageManager.getInstance(splashActivity.appContext);
                                    int videoLangId = splashActivity.preferences.getInt("vedio_watch_target_language_id", 0);
                                    videoLangManager.getClass();
                                    String languageKey = LanguageManager.getLanguageKey(videoLangId);
                                    // When the video language maps to the key "english", it is
                                    // replaced by the new target id; the time left is still
                                    // measured from the date read for the old language above.
                                    if (languageKey != null && languageKey.equalsIgnoreCase("english")) {
                                        splashActivity.preferencesEditor.putInt("vedio_watch_target_language_id", splashActivity.preferences.getInt("target_language_id", 0)).apply();
                                        PrintStream englishOut = System.out;
                                        StringBuilder englishMessage = new StringBuilder();
                                        englishMessage.append("chnage english to choose lang");
                                        LanguageManager updatedLangManager = LanguageManager.getInstance(splashActivity.appContext);
                                        int updatedVideoLangId = splashActivity.preferences.getInt("vedio_watch_target_language_id", 0);
                                        updatedLangManager.getClass();
                                        englishMessage.append(LanguageManager.getLanguageKey(updatedVideoLangId));
                                        englishOut.println(englishMessage.toString());
                                    }

                                    long currentTimeMillis = System.currentTimeMillis();
                                    // Time until the 48-hour mark: with the last launch 30 hours
                                    // ago, 172800000 − 108000000 = 64800000 ms, so the job may run
                                    // after 18 hours and must run within 18 hours and 2 minutes.
                                    long dateLeft = 172800000L - (currentTimeMillis - dateLastLaunch);
                                    // constraintNotMet is the time elapsed since dateLastLaunch
                                    // and is only printed.
                                    long delay = 120000, constraintNotMet = currentTimeMillis - dateLastLaunch;

                                    PrintStream delayOut = System.out;
                                    StringBuilder delayMessage = new StringBuilder();
                                    delayMessage.append("job service");
                                    delayMessage.append("d1 - ");
                                    delayMessage.append(currentTimeMillis);
                                    delayMessage.append("d2 - ");
                                    delayMessage.append(dateLastLaunch);
                                    delayMessage.append(" = ");
                                    delayMessage.append(constraintNotMet);
                                    delayMessage.append("left time");
                                    delayMessage.append(dateLeft);
                                    delayOut.println(delayMessage.toString());

                                    JobScheduler jobScheduler = (JobScheduler) splashActivity.appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                                    ComponentName rewardJobComponent = new ComponentName(splashActivity.appContext, WatchVideoRewardJobService.class);

                                    JobInfo.Builder builder = new JobInfo.Builder(1005, rewardJobComponent);
                                    builder.setMinimumLatency(dateLeft);
                                    builder.setOverrideDeadline(dateLeft + delay);
                                    JobInfo jobInfo = builder.build();


                                    PrintStream scheduleOut = System.out;
                                    StringBuilder scheduleMessage = new StringBuilder();
                                    scheduleMessage.append(" job service  schedule ");
                                    scheduleMessage.append(jobInfo.getId());
                                    scheduleOut.println(scheduleMessage.toString());


                                    jobScheduler.schedule(jobInfo);


                                }


                                splashActivity.preferencesEditor.putBoolean("job_schedule_change_target_lang", true).apply();
                            }

                            // SplashActivity.langNamesToDownload is static, so the queued name
                            // outlives this listener.
                            SplashActivity.langNamesToDownload.add(((LanguageItem) languageList.get(j)).name);
                            AppDatabase installDb = AppDatabase.getInstance(splashActivity.appContext);
                            String lowerCase = ((LanguageItem) languageList.get(j)).name.toLowerCase();

                            // The audio row is keyed by the lower-cased item name, for example
                            // "British English" becomes "british english".
                            installDb.insertInstalledAudio(lowerCase);

                    }
                }
                // Runs after the loop even when no item matched the variant, so the home screen
                // still opens and the dialog still closes.
                splashActivity.callHomeActivity();
                splashActivity.preferencesEditor.putBoolean("NO_ENGLISH_LANGUAGE_SELECTED", false).apply();
                splashActivity.dialog.dismiss();
                return;
        }
    }
}
