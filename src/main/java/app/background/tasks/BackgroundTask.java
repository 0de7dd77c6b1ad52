/*
 * Runs one of several background jobs as an Android AsyncTask, picking the job by an integer mode
 * that each constructor sets together with the object the job works on. onPreExecute shows a
 * loading dialog or overlay on the UI thread. doInBackground either calls runByMode to fill fields
 * on that target object (word grids, game questions, translated labels, migration requests) or,
 * for ad requests, builds a URL string. onPostExecute then sends most modes to applyResult, which
 * reads those same fields to update views, load images and start timers. The target is the shared
 * state, so runByMode must fill each field before applyResult reads it.
 */
package app.background.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.activity.SwitchLingo;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.service.MigrateAnonymousUserDataToPrimary;
import com.seltavik.ld.lang.service.SyncCrossAppFirebaseService;
import com.google.android.gms.internal.ads.zzasi;
import com.google.android.gms.internal.ads.zzasj;
import com.google.android.gms.internal.ads.zzbej;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.firebase.firestore.FirebaseFirestore;

import adparams.AdRequestParams;
import ads.AdRequestTask;
import app.callbacks.AckCallback;
import com.google.firebase.firestore.CollectionReference;
import comparators.LanguageComparator;
import app.sync.LanguageManager;
import app.sync.QuickListSyncListener;
import app.sync.AppDatabase;
import app.sync.UserMigrationListener;
import app.dialogs.ChangeLanguageDialog;
import app.game.GameAnswerClickListener;
import app.game.GameButtonListener4;
import app.game.GameButtonListener5;
import app.game.GuessWordFragment;
import app.game.GuessWordFragment2;
import app.game.ImageMatchFragment;
import app.game.ImageMatchFragment2;
import app.game.MatchTextGameFragment;
import app.game.MultiAction;
import app.game.OptionClickListener;
import app.game.ScrambleFragment;
import app.game.ScrambleFragment2;
import app.game.WordMatchChallengeFragment;
import app.core.events.ItemClickHandler;
import app.hint.HintDialogBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model.AnswerEntry;
import app.model.Cell;
import app.model.LanguageItem;
import app.util.StringUtils;
import app.listeners.DelayedRunnable2;
import app.listeners.DelayedUiTask;
import app.common.ResourceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One class serves every job, so the switches in runByMode, applyResult, doInBackground,
 * onPreExecute and onPostExecute must agree on which number means which target type. A mismatch
 * fails with a ClassCastException on the cast.
 */
public final class BackgroundTask extends AsyncTask<Void, Void, Object> {

    /**
     * The object the current mode works on. Each branch casts it to the type its mode expects, and
     * results are stored back into its fields rather than returned.
     */
    public final Object target;
    /**
     * Picks the branch in every lifecycle method: 0 ActivityLauncher, 1 PotpurriTableActivity, 2
     * SwitchLingo, 3 ChangeLanguageDialog, 4 to 11 the game fragments, 12 and 13 the migration and
     * sync services, 14 AdRequestTask.
     */
    public int mode;

    /**
     * Mode 2 does its work only in runByMode. onPostExecute has no case for 2, so nothing is
     * applied on the UI thread afterwards.
     */
    public BackgroundTask(SwitchLingo switchLingo) {
        this((Object) switchLingo, 2);
    }

    /**
     * For mode 12, runByMode starts the Firestore migration through migrateUserData. Progress is
     * reported through the callbacks it registers, because onPostExecute takes its default branch
     * for this mode.
     */
    public BackgroundTask(MigrateAnonymousUserDataToPrimary migrateAnonymousUserDataToPrimary) {
        this((Object) migrateAnonymousUserDataToPrimary, 12);
    }

    public BackgroundTask(SyncCrossAppFirebaseService syncCrossAppFirebaseService) {
        this((Object) syncCrossAppFirebaseService, 13);
    }

    /**
     * General constructor, used for modes that have no typed constructor (0, 1, 3, 4, 5, 8 and 9).
     * The caller must pass a target whose type matches the mode, because nothing here checks it.
     */
    public BackgroundTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    public BackgroundTask(ImageMatchFragment imageMatchFragment) {
        this((Object) imageMatchFragment, 6);
    }

    public BackgroundTask(ImageMatchFragment2 imageMatchFragment2) {
        this((Object) imageMatchFragment2, 7);
    }

    public BackgroundTask(WordMatchChallengeFragment wordMatchChallengeFragment) {
        this((Object) wordMatchChallengeFragment, 10);
    }

    public BackgroundTask(MatchTextGameFragment matchTextGameFragment) {
        this((Object) matchTextGameFragment, 11);
    }

    /**
     * For mode 14, doInBackground builds a request URL instead of calling runByMode, and
     * onPostExecute loads that URL into the task's WebView.
     */
    public BackgroundTask(AdRequestTask task) {
        this.mode = 14;
        this.target = task;
    }

    /**
     * Worker-thread body for modes 0 to 12. Each branch reads inputs from the target, calls the
     * data layer and writes the result into a target field for applyResult to read later. Modes 1,
     * 2, 3, 6, 7, 10, 11 and 12 catch and print exceptions, leaving the field as it was. Modes 0,
     * 4, 5, 8 and 9 let exceptions pass up to doInBackground.
     */
    public final void runByMode() {
        switch (this.mode) {
            case 0:
                QueueItem takeFromQueue;
                while (true) {
                    // Takes the launcher's work one item at a time until none is left. Each item's
                    // intent goes to handleWork, and only then is run() called on the item.
                    final ActivityLauncher activityLauncher = (ActivityLauncher) target;
                    // If an adapter is present, it supplies the items. Otherwise the plain queue
                    // list is used, locked while its head is checked and removed, so the size
                    // check and the removal happen as one step.
                    if (activityLauncher.adapter != null) {
                        takeFromQueue = activityLauncher.adapter.pollItem();
                    } else synchronized (activityLauncher.queue) {
                        takeFromQueue = activityLauncher.queue.size() > 0 ? (QueueItem) activityLauncher.queue.remove(0) : null;
                    }
                    // A null item ends the loop. applyResult then calls processingFinished, and
                    // onCancelled does the same if the task is cancelled instead.
                    if (takeFromQueue == null) break;
                    ((ActivityLauncher) target).handleWork(takeFromQueue.getIntent());
                    takeFromQueue.run();
                }
                break;
            case 1:
                // languageName is added to the cache further down in upper case, whether or not
                // the full-package flag below is set.
                String englishConstant = ResourceHelper.languageName;
                try {
                    PotpurriTableActivity activity = (PotpurriTableActivity) target;
                    // When the full-package flag is set, every language item's upper-cased name is
                    // cached as both key and value. The key equal to appLanguageName is then
                    // removed.
                    if (activity.preferences5.getBoolean("to_check_if_full_package_inapp",
                            false)) {
                        ArrayList<LanguageItem> languageItems = LanguageManager.getInstance(activity).getLanguageItems(activity, ResourceHelper.appLanguageName);
                        for (int i = 0; i < languageItems.size(); i++) {
                            activity.cache.put(languageItems.get(i).name.toString().toUpperCase(), languageItems.get(i).name.toString().toUpperCase());
                        }
                        activity.cache.remove(ResourceHelper.appLanguageName);
                    }
                    activity.cache.put(englishConstant.toUpperCase(), englishConstant.toUpperCase());
                    // showLanguagePage picks the grid source. If set, getWordGrid is used after
                    // ENGLISH is added to adHelper. If not, getWordGridFromMap is used with the
                    // cache filled above.
                    if (activity.showLanguagePage) {
                        activity.adHelper.addLanguage("ENGLISH");
                        activity.cells = LanguageManager.getInstance(activity.getApplicationContext()).getWordGrid(activity.categoryNameEnglish, activity.adHelper, activity.isPremium, activity.languageStore, englishConstant, ResourceHelper.appLanguageName);
                        System.out.println(" wordDesc : " + activity.cells.length);

                        // For these four languages, the grid is rebuilt into a smaller array
                        // holding the header row plus the kept data rows.
                        if (ResourceHelper.languageName.equalsIgnoreCase("urdu") || ResourceHelper.languageName.equalsIgnoreCase("sanskrit") || ResourceHelper.languageName.equalsIgnoreCase("oriya")
                                || ResourceHelper.languageName.equalsIgnoreCase("latin")) {
                            // rows after the first whose first cell reads "null" are left out
                            int counter = 0;
                            // Counts only the data rows, starting at index 1 because row 0 is the
                            // header. Example: a five-row grid whose rows 2 and 4 read "null"
                            // gives 2 here.
                            for (int i = 1; i <= activity.cells.length - 1; i++) {
                                if (!activity.cells[i][0].text.equalsIgnoreCase("null")) {
                                    counter++;
                                }
                            }
                            // Adds the header row back. In the example the counter becomes 3,
                            // which is the number of rows in tmp.
                            counter++;
                            // Every row of tmp gets the width of row 0, so the code assumes all
                            // grid rows are that wide.
                            Cell[][] tmp = new Cell[counter][activity.cells[0].length];
                            activity.rowCounter = 0;
                            // rowCounter is the write index into tmp and is kept on the activity,
                            // so after the loop it holds the number of rows written. In the
                            // example, row 0 goes to tmp[0], row 1 to tmp[1] and row 3 to tmp[2],
                            // and rowCounter ends at 3.
                            for (int i = 0; i < activity.cells.length; i++) {
                                for (int j = 0; j < activity.cells[0].length; j++) {
                                    // The header row is written at its own index whatever its
                                    // first cell says.
                                    if (i == 0) {
                                        tmp[i][j] = activity.cells[i][j];
                                        System.out.println("temp words :- " + activity.cells[i][j] + " i = " + i + " j = " + j);
                                    } else {
                                        if (!activity.cells[i][0].text.equalsIgnoreCase("null")) {
                                            tmp[activity.rowCounter][j] = activity.cells[i][j];
                                            System.out.println("temp words :- " + activity.cells[i][j].text + " i = " + activity.rowCounter + " j = " + j);
                                        }
                                    }
                                }
                                // Moves the write index forward only after a kept row, so skipped
                                // rows leave no gaps in tmp.
                                if (!activity.cells[i][0].text.equalsIgnoreCase("null")) {
                                    activity.rowCounter++;
                                }
                            }
                            // From here the activity holds the compacted grid, which is what the
                            // work posted from applyResult sees.
                            activity.cells = null;
                            activity.cells = tmp;
                            System.out.println("temp words :- " + activity.cells.length);
                        }
                    } else {
                        activity.cells = LanguageManager.getInstance(activity.getApplicationContext()).getWordGridFromMap(activity.categoryNameEnglish, activity.cache, activity.isPremium);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Mode 2 passes SwitchLingo's languageList to AppDatabase to replace stored
                    // string values. Any error is printed and ignored.
                    SwitchLingo switchLingo = (SwitchLingo) target;
                    AppDatabase.getInstance(switchLingo).replaceStringValuesFromMaps(switchLingo.languageList);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Mode 3 loads interface labels for the chosen base language. The id stored
                    // under SELECT_BASE_LANG_ID is turned into a language name, and spaces are
                    // removed before getLabels is called.
                    ChangeLanguageDialog changeLanguageDialog = (ChangeLanguageDialog) target;
                    ArrayList<LanguageItem> arrayList = new ArrayList<LanguageItem>();
                    String baselang = LanguageManager.getInstance((Context) changeLanguageDialog.context)
                            .getLanguageNameById(((SwitchLingo) changeLanguageDialog.switchLingo).prefs.getInt("SELECT_BASE_LANG_ID", 0)).replace(" ", "");
                    System.out.println("baselang : " + baselang);
                    changeLanguageDialog.labels = LanguageManager.getInstance((Context) changeLanguageDialog.context).getLabels(baselang);
                    // If the label map is empty, the two flags are cleared with commit(), which
                    // writes synchronously on this worker thread. applyResult still runs
                    // afterwards and reads the empty map.
                    if (((HashMap<String, String>) changeLanguageDialog.labels).size() > 0) {
                        System.out.println("in print size of arrayList " + ((HashMap<String, String>) changeLanguageDialog.labels).size());
                    } else {
                        ((SwitchLingo) changeLanguageDialog.switchLingo).editor = ((SwitchLingo) changeLanguageDialog.switchLingo).prefs.edit();
                        ((SwitchLingo) changeLanguageDialog.switchLingo).editor.putBoolean("to_check_first_base_language_translation", false);
                        ((SwitchLingo) changeLanguageDialog.switchLingo).editor.putBoolean("changeDefaultLanguageCalled", false);
                        ((SwitchLingo) changeLanguageDialog.switchLingo).editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                GuessWordFragment guessWordFragment = (GuessWordFragment) target;
                // Modes 4, 5, 8 and 9 fetch a question list and then replace the requested count
                // with the number actually returned. Example: asking for 20 when only 12 exist
                // leaves totalQuestions at 12, so later code works from the real size.
                guessWordFragment.words = LanguageManager.getInstance(guessWordFragment.activity).getOptionQuestions(guessWordFragment.upperLimit, guessWordFragment.totalQuestions, guessWordFragment.activity, guessWordFragment.categoryList);
                guessWordFragment.totalQuestions = guessWordFragment.words.size();
                break;
            case 5:
                GuessWordFragment2 guessWordFragment2 = (GuessWordFragment2) target;
                guessWordFragment2.questions = LanguageManager.getInstance(guessWordFragment2.activity).getOptionQuestions(guessWordFragment2.upperLimit, guessWordFragment2.totalQuestions, guessWordFragment2.activity, guessWordFragment2.buffer);
                guessWordFragment2.totalQuestions = guessWordFragment2.questions.size();
                break;
            case 6:
                try {
                    ImageMatchFragment imageMatchFragment = (ImageMatchFragment) target;
                    // Modes 6 and 7 request as many answer entries as there are option views,
                    // drawn between lowerLimit and upperLimit. applyResult checks whether enough
                    // came back.
                    imageMatchFragment.questions = LanguageManager.getInstance(imageMatchFragment.activity).getAnswerEntries(imageMatchFragment.lowerLimit, imageMatchFragment.upperLimit, imageMatchFragment.optionViews.length, imageMatchFragment.activity, imageMatchFragment.categoryQuery);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 7:
                try {
                    ImageMatchFragment2 imageMatchFragment2 = (ImageMatchFragment2) target;
                    imageMatchFragment2.questions = LanguageManager.getInstance(imageMatchFragment2.activity).getAnswerEntries(imageMatchFragment2.lowerLimit, imageMatchFragment2.upperLimit, imageMatchFragment2.optionViews.length, imageMatchFragment2.activity, imageMatchFragment2.categoryQuery);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 8:
                ScrambleFragment scrambleFragment = (ScrambleFragment) target;
                scrambleFragment.words = LanguageManager.getInstance(scrambleFragment.activity).getWordQuestions(scrambleFragment.level, scrambleFragment.totalQuestions, scrambleFragment.activity, scrambleFragment.categoryList);
                scrambleFragment.totalQuestions = scrambleFragment.words.size();
                break;
            case 9:
                ScrambleFragment2 scrambleFragment2 = (ScrambleFragment2) target;
                scrambleFragment2.questions = LanguageManager.getInstance(scrambleFragment2.activity).getWordQuestions(scrambleFragment2.levelUpperLimit, scrambleFragment2.questionCount, scrambleFragment2.activity, scrambleFragment2.selectedCategories);
                // Replaces the requested count with the returned size, as in mode 4.
                scrambleFragment2.questionCount = scrambleFragment2.questions.size();
                System.out.println("total questions : " + scrambleFragment2.questionCount);
                break;
            case 10:
                try {
                    WordMatchChallengeFragment wordMatchChallengeFragment = (WordMatchChallengeFragment) target;
                    // Modes 10 and 11 fetch text-match entries sized to the option views.
                    // applyResult fills the word views and the meaning views from this one list.
                    wordMatchChallengeFragment.baseWords = LanguageManager.getInstance(wordMatchChallengeFragment.activity).getTextMatchEntries(wordMatchChallengeFragment.lowerLimit, wordMatchChallengeFragment.upperLimit, wordMatchChallengeFragment.optionViews.length, wordMatchChallengeFragment.activity, wordMatchChallengeFragment.selectedCategories);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 11:
                try {
                    MatchTextGameFragment matchTextGameFragment = (MatchTextGameFragment) target;
                    matchTextGameFragment.optionItems = LanguageManager.getInstance(matchTextGameFragment.activity).getTextMatchEntries(matchTextGameFragment.lowerLimit, matchTextGameFragment.upperLimit, matchTextGameFragment.optionViews.length, matchTextGameFragment.activity, matchTextGameFragment.selectedCategoryText);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 12: {
                // With shouldMigrate set, three separate migrations start, one per flag, and each
                // raises expectedCount by one, so it rises by three in total. Without the flag,
                // onCountChanged is called directly on the service instance and no request is
                // made.
                if (MigrateAnonymousUserDataToPrimary.shouldMigrate) {
                    try {
                        // Only one flag is true in each call, so quick list, favourites and in-app
                        // details each get their own request and their own MultiAction callback.
                        migrateUserData(MigrateAnonymousUserDataToPrimary.oldUserId, MigrateAnonymousUserDataToPrimary.newUserId, true, false, false);
                        migrateUserData(MigrateAnonymousUserDataToPrimary.oldUserId, MigrateAnonymousUserDataToPrimary.newUserId, false, true, false);
                        migrateUserData(MigrateAnonymousUserDataToPrimary.oldUserId, MigrateAnonymousUserDataToPrimary.newUserId, false, false, true);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                } else {
                    MigrateAnonymousUserDataToPrimary.instance.onCountChanged();
                }

                break;
            }
            default:
                break;
        }
    }


    /**
     * UI-thread completion for the modes that onPostExecute sends here. It reads the fields
     * runByMode filled. Its default branch handles mode 11, the match-text game.
     */
    public final void applyResult(Void result) {
        switch (this.mode) {
            case 0:
                ((ActivityLauncher) target).processingFinished();
                break;
            case 1:
                final PotpurriTableActivity activity = (PotpurriTableActivity) target;

                // The next step with the loaded grid is posted to the UI thread through
                // IndexedRunnable, built with this task and the value 27.
                activity.runOnUiThread(new app.listeners.IndexedRunnable(this, 27));
                break;
            case 3:
                // Copies the loaded labels into SwitchLingo, replaces languageList with that one
                // map, and sets the message and button texts from its keys.
                ChangeLanguageDialog dialog = (ChangeLanguageDialog) target;
                System.out.println("in print size of arrayList " + ((HashMap<String, String>) dialog.labels).size() + " " + ((HashMap<String, String>) dialog.labels).get("lblSelectedBaseLanguageMsg"));
                ((SwitchLingo) dialog.switchLingo).langLabels = (HashMap<String, String>) dialog.labels;
                ((SwitchLingo) dialog.switchLingo).languageList.clear();
                ((SwitchLingo) dialog.switchLingo).languageList.add(((SwitchLingo) dialog.switchLingo).langLabels);
                ((SwitchLingo) dialog.switchLingo).baseMsgView.setText(((SwitchLingo) dialog.switchLingo).langLabels.get("lblSelectedBaseLanguageMsg"));
                ((SwitchLingo) dialog.switchLingo).targetMsgView.setText(((SwitchLingo) dialog.switchLingo).langLabels
                        .get("lblTargetLanguageButton"));
                ((SwitchLingo) dialog.switchLingo).submitText.setText(((SwitchLingo) dialog.switchLingo).langLabels.get("lblEditWordSubmit"));
                ((SwitchLingo) dialog.switchLingo).skipButton.setText(((SwitchLingo) dialog.switchLingo).langLabels.get("lblGameSkip"));
                // Closes the dialog from onPreExecute only if it is still showing. This also
                // covers the case where onPreExecute skipped show() because the activity was
                // finishing.
                if (((ProgressDialog) dialog.progressDialog).isShowing()) {
                    ((ProgressDialog) dialog.progressDialog).dismiss();
                }
                // The submit button animation is set only while the user is changing the base or
                // target language.
                if (((SwitchLingo) dialog.switchLingo).prefs.getBoolean("IS_CHANGE_BASE_LANG", false)
                        || ((SwitchLingo) dialog.switchLingo).prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
                    ((SwitchLingo) dialog.switchLingo).submitButton.setAnimation(AnimationUtils.loadAnimation((Context) dialog.switchLingo, R.anim.submit_btn_zoomin));
                }
                // This block runs unless both the remove-ads flag and the global subscription flag
                // are true.
                if (!((SwitchLingo) dialog.switchLingo).prefs.getBoolean("to_check_remove_ads_inapp", false)
                        || !((SwitchLingo) dialog.switchLingo).prefs.getBoolean("subs_for_global_package", false)) {
                    int appFactCounter = ((SwitchLingo) dialog.switchLingo).prefs.getInt("SP_APP_FACT_COUNTER", 0);
                    SharedPreferences navigationPrefs = ActionBarWithNavigationActivity.prefs;
                    // A negative counter goes up by one on each run, so -2 becomes -1. Zero or
                    // above resets it to 0, and an unset counter reads as 0, so it is reset.
                    if (appFactCounter < 0) {
                        System.out.println("Fact interval below");
                        ((SwitchLingo) dialog.switchLingo).editor.putInt("SP_APP_FACT_COUNTER", ((SwitchLingo) dialog.switchLingo).prefs.getInt("SP_APP_FACT_COUNTER", 0) + 1).apply();
                    } else {
                        System.out.println("Fact called");
                        ((SwitchLingo) dialog.switchLingo).editor.putInt("SP_APP_FACT_COUNTER", 0).apply();
                    }
                }
                // base language list.
                ((SwitchLingo) dialog.switchLingo).baseLanguages = LanguageManager.getInstance((SwitchLingo) dialog.switchLingo).getLanguageItemsFor((SwitchLingo) dialog.switchLingo,
                        ((SwitchLingo) dialog.switchLingo).prefs.getString("SELECT_BASE_LANG_NAME", null));
                ((SwitchLingo) dialog.switchLingo).targetLanguages = LanguageManager.getInstance((SwitchLingo) dialog.switchLingo).getLanguageItemsFor((SwitchLingo) dialog.switchLingo,
                        ((SwitchLingo) dialog.switchLingo).prefs.getString("SELECT_BASE_LANG_NAME", null));
                // Both lists come from getLanguageItemsFor with the same base name. The English
                // entry is removed from each at the index found in targetLanguages, so this step
                // relies on the two lists having the same order.
                for (int i = 0; i < ((SwitchLingo) dialog.switchLingo).targetLanguages.size(); i++) {
                    System.out.println("base language name : " + ((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).name);
                    if (((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).name.equalsIgnoreCase("english")) {
                        ((SwitchLingo) dialog.switchLingo).targetLanguages.remove(i);
                        ((SwitchLingo) dialog.switchLingo).baseLanguages.remove(i);
                    }
                }
                // target_language_name must already be stored, because equalsIgnoreCase is called
                // on the stored value directly. When target and base name the same language, the
                // target button shows the generic label and both flags are saved.
                if (((SwitchLingo) dialog.switchLingo).prefs.getString("target_language_name", null)
                        .equalsIgnoreCase(((SwitchLingo) dialog.switchLingo).prefs.getString("SELECT_BASE_LANG_NAME", null))) {
                    ((SwitchLingo) dialog.switchLingo).targetButton
                            .setText(SwitchLingo.toTitleCase(((SwitchLingo) dialog.switchLingo).langLabels.get("lblTargetLanguageButton")));
                    ((SwitchLingo) dialog.switchLingo).editor.putBoolean("both_target_and_base_same", true).apply();
                    ((SwitchLingo) dialog.switchLingo).editor.putBoolean("calling_for_target_language", false).apply();
                    // An entry is unlocked when billingHelper contains its name upper-cased in the
                    // English locale. Every entry is unlocked when the target subscription count
                    // is anything other than 0.
                    for (int i = 0; i < ((SwitchLingo) dialog.switchLingo).targetLanguages.size(); i++) {
                        if (((SwitchLingo) dialog.switchLingo).billingHelper
                                .containsLanguage(((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).name.toUpperCase(Locale.ENGLISH))) {
                            ((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).unlocked = true;
                        }
                        if (((SwitchLingo) dialog.switchLingo).prefs.getInt("subs_for_target_lang_purchased_count", 0) != 0) {
                            ((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).unlocked = true;
                        }
                    }
                } else {
                    // When target and base differ, the entry whose langId equals
                    // target_language_id names the target button and is unlocked. The same
                    // purchase checks as above then apply to every entry.
                    for (int i = 0; i < ((SwitchLingo) dialog.switchLingo).targetLanguages.size(); i++) {
                        System.out.println("lang id target : " + ((SwitchLingo) dialog.switchLingo).prefs.getInt("SELECT_BASE_LANG_ID", 0) + " "
                                + ((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).langId);
                        if (((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).langId == ((SwitchLingo) dialog.switchLingo).prefs.getInt("target_language_id",
                                0)) {
                            ((SwitchLingo) dialog.switchLingo).targetButton.setText(SwitchLingo.toTitleCase(((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).displayName));
                            ((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).unlocked = true;
                        }
                        if (((SwitchLingo) dialog.switchLingo).billingHelper
                                .containsLanguage(((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).name.toUpperCase(Locale.ENGLISH))) {
                            ((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).unlocked = true;
                        }
                        if (((SwitchLingo) dialog.switchLingo).prefs.getInt("subs_for_target_lang_purchased_count", 0) != 0) {
                            ((SwitchLingo) dialog.switchLingo).targetLanguages.get(i).unlocked = true;
                        }
                    }
                }
                // The target list is sorted only after the button text and unlock flags are set
                // from it, so the index lookups above use the unsorted order.
                Collections.sort(((SwitchLingo) dialog.switchLingo).targetLanguages, new LanguageComparator(5));
                for (int i = 0; i < ((SwitchLingo) dialog.switchLingo).baseLanguages.size(); i++) {
                    System.out.println("base language name : " + ((SwitchLingo) dialog.switchLingo).baseLanguages.get(i).name);
                    System.out.println("lang id : " + ((SwitchLingo) dialog.switchLingo).prefs.getInt("SELECT_BASE_LANG_ID", 0) + " "
                            + ((SwitchLingo) dialog.switchLingo).baseLanguages.get(i).langId + " " + ((SwitchLingo) dialog.switchLingo).prefs.getString("SELECT_BASE_LANG_NAME_TRANSLATION", ""));
                    // Matching is by id, not by name. The base button takes the display name of
                    // the entry whose langId equals SELECT_BASE_LANG_ID.
                    if (((SwitchLingo) dialog.switchLingo).baseLanguages.get(i).langId == ((SwitchLingo) dialog.switchLingo).prefs.getInt("SELECT_BASE_LANG_ID", 0)) {
                        System.out.println("lang name :" + ((SwitchLingo) dialog.switchLingo).baseLanguages.get(i).displayName);
                        ((SwitchLingo) dialog.switchLingo).baseButton.setText(SwitchLingo.toTitleCase(((SwitchLingo) dialog.switchLingo).baseLanguages.get(i).displayName));
                    }
                }
                // Removes from the base list the entry whose id equals the current target id. This
                // happens after the base button text is set, so the list offered next leaves out
                // the language already chosen as target.
                for (int i = 0; i < ((SwitchLingo) dialog.switchLingo).baseLanguages.size(); i++) {
                    if (((SwitchLingo) dialog.switchLingo).baseLanguages.get(i).langId == ((SwitchLingo) dialog.switchLingo).prefs.getInt("target_language_id", 0)) {
                        ((SwitchLingo) dialog.switchLingo).baseLanguages.remove(i);
                    }
                }
                Collections.sort(((SwitchLingo) dialog.switchLingo).baseLanguages, new LanguageComparator(4));
                break;
            case 4:
                // Closes the loading dialog, clears the paused state and hides the overlay, paused
                // text and resume button (4 is View.INVISIBLE). It then starts a timer that first
                // fires after 500 ms and then every 1000 ms, and shows the first question.
                final GuessWordFragment guessWordFragment = (GuessWordFragment) target;
                guessWordFragment.progressDialog.dismiss();
                guessWordFragment.paused = false;
                guessWordFragment.transparentOverlay.setVisibility(4);
                guessWordFragment.pausedText.setVisibility(4);
                guessWordFragment.resumeButton.setVisibility(4);
                (guessWordFragment.gameTimer = new Timer()).scheduleAtFixedRate(new DelayedUiTask(this, 3), 500L, 1000L);
                guessWordFragment.showNextQuestion();
                break;
            case 5:
                // The same unpause steps as mode 4, but no timer is started here.
                final GuessWordFragment2 guessWordFragment2 = (GuessWordFragment2) target;
                guessWordFragment2.progressDialog.dismiss();
                guessWordFragment2.isPaused = false;
                guessWordFragment2.overlay.setVisibility(4);
                guessWordFragment2.pausedText.setVisibility(4);
                guessWordFragment2.resumeButton.setVisibility(4);
                guessWordFragment2.showNextQuestion();
                break;
            case 6:
                // Modes 6, 7, 10 and the default branch call the framework onPostExecute before
                // their own work.
                super.onPostExecute((Object) result);
                ImageMatchFragment imageMatchFragment = (ImageMatchFragment) target;
                imageMatchFragment.loadingDialog.dismiss();
                // Too few entries to fill every option ends the screen with a toast. Example: 3
                // entries for 4 option views finishes the activity.
                if (imageMatchFragment.questions.size() < imageMatchFragment.optionViews.length) {
                    ResourceHelper.showLongToast(imageMatchFragment.activity, (String) imageMatchFragment.labels.get("msgInsufficientQuestionInGame"));
                    imageMatchFragment.activity.finish();
                    break;
                }
                // Images load only when a network is connected or the complete preference is set.
                // The check is repeated before each image, so losing the connection partway shows
                // the error and returns early.
                if (ResourceHelper.isNetworkConnected(imageMatchFragment.activity)
                        || imageMatchFragment.prefs.getBoolean("complete", false)) {
                    imageMatchFragment.matchedCount = 0;
                    for (int i = 0; i < imageMatchFragment.imageViews.length; i++) {
                        if (!ResourceHelper.isNetworkConnected(imageMatchFragment.activity)
                                && !imageMatchFragment.prefs.getBoolean("complete", false)) {
                            imageMatchFragment.showInternetError();
                            return;
                        }
                        // Entry i goes with image view i, and each image name is recorded in
                        // answeredNames in the same order.
                        AnswerEntry entry = imageMatchFragment.questions.get(i);
                        System.out.println(entry.imageName);
                        imageMatchFragment.answeredNames.add(entry.imageName);
                        imageMatchFragment.imageViews[i].setOnClickListener(new GameButtonListener4(imageMatchFragment, 3, 0));
                        // A local file at voicePath plus the image name is used if it exists.
                        // Otherwise the image is fetched from remote storage, with each space in
                        // the name replaced by %20. Both requests carry the same Picasso tag, so
                        // they can be paused or cancelled as a group.
                        File file = new File(imageMatchFragment.voicePath + entry.imageName);
                        if (file.exists()) {
                            RequestCreator imageRequest = Picasso.get().load(file);
                            imageRequest.tag("ImageMatchGametag");
                            imageRequest.into(imageMatchFragment.imageViews[i], new ItemClickHandler(imageMatchFragment, 26));
                        } else {
                            RequestCreator imageRequest2 = Picasso
                                    .get()
                                    .load("https://storage.googleapis.com/example-bucket/"
                                            + entry.imageName.replaceAll(" ", "%20"));
                            imageRequest2.tag("ImageMatchGametag");
                            imageRequest2.into(imageMatchFragment.imageViews[i], new AckCallback(imageMatchFragment, 22));
                        }
                        // One delayed runnable is posted for each image, each 2000 ms after its
                        // own loop pass.
                        new Handler().postDelayed(new DelayedRunnable2(imageMatchFragment, 19), 2000L);
                    }
                    break;
                }
                // Reached when there is no network and the complete preference is false.
                imageMatchFragment.showInternetError();
                break;
            case 7:
                super.onPostExecute((Object) result);
                ImageMatchFragment2 imageMatchFragment2 = (ImageMatchFragment2) target;
                imageMatchFragment2.loadingDialog.dismiss();
                if (imageMatchFragment2.questions.size() < imageMatchFragment2.optionViews.length) {
                    ResourceHelper.showLongToast(imageMatchFragment2.activity, imageMatchFragment2.labels.get("msgInsufficientQuestionInGame"));
                    imageMatchFragment2.activity.finish();
                    break;
                }
                if (ResourceHelper.isNetworkConnected(imageMatchFragment2.activity)
                        || imageMatchFragment2.prefs.getBoolean("complete", false)) {
                    // Same steps as mode 6 for the second image-match fragment, with retryCount
                    // reset before the images load.
                    imageMatchFragment2.retryCount = 0;
                    for (int i = 0; i < imageMatchFragment2.optionImages.length; i++) {
                        if (!ResourceHelper.isNetworkConnected(imageMatchFragment2.activity)
                                && !imageMatchFragment2.prefs.getBoolean("complete", false)) {
                            imageMatchFragment2.showInternetErrorDialog();
                            return;
                        }
                        AnswerEntry entry = imageMatchFragment2.questions.get(i);
                        System.out.println(entry.imageName);
                        imageMatchFragment2.answerList.add(entry.imageName);
                        imageMatchFragment2.optionImages[i].setOnClickListener(new OptionClickListener(imageMatchFragment2, 3, 0));
                        File file = new File(imageMatchFragment2.voicePath + entry.imageName);
                        if (file.exists()) {
                            RequestCreator imageRequest = Picasso.get().load(file);
                            imageRequest.tag("ImageMatchGametag");
                            imageRequest.into(imageMatchFragment2.optionImages[i], new ItemClickHandler(imageMatchFragment2, 27));
                        } else {
                            RequestCreator imageRequest2 = Picasso
                                    .get()
                                    .load("https://storage.googleapis.com/example-bucket/"
                                            + entry.imageName.replaceAll(" ", "%20"));
                            imageRequest2.tag("ImageMatchGametag");
                            imageRequest2.into(imageMatchFragment2.optionImages[i], new AckCallback(imageMatchFragment2, 23));
                        }
                        new Handler().postDelayed(new DelayedRunnable2(imageMatchFragment2, 22), 2000L);
                    }
                    break;
                }
                imageMatchFragment2.showInternetErrorDialog();
                break;
            case 8:
                // Same unpause steps as mode 4 for the scramble game, with the timer built from
                // DelayedUiTask code 9.
                final ScrambleFragment scrambleFragment = (ScrambleFragment) target;
                scrambleFragment.loadingDialog.dismiss();
                scrambleFragment.isStopped = false;
                scrambleFragment.transparentImage.setVisibility(4);
                scrambleFragment.pausedView.setVisibility(4);
                scrambleFragment.resumeButton.setVisibility(4);
                (scrambleFragment.timer = new Timer()).scheduleAtFixedRate(new DelayedUiTask(this, 9), 500L, 1000L);
                scrambleFragment.showNextQuestion();
                break;
            case 9:
                // Same as mode 8, but no timer is started here.
                final ScrambleFragment2 scrambleFragment2 = (ScrambleFragment2) target;
                scrambleFragment2.progressDialog.dismiss();
                scrambleFragment2.stopped = false;
                scrambleFragment2.transparentImage.setVisibility(4);
                scrambleFragment2.pausedView.setVisibility(4);
                scrambleFragment2.resumeButton.setVisibility(4);
                scrambleFragment2.loadNextQuestion();
                break;
            case 10:
                super.onPostExecute((Object) result);
                WordMatchChallengeFragment wordMatchChallengeFragment = (WordMatchChallengeFragment) target;
                wordMatchChallengeFragment.loadingDialog.dismiss();
                // Words go into imageViews in fetched order. The list is then shuffled in place
                // and the meanings go into optionViews, so a word and its meaning usually sit at
                // different positions, and baseWords keeps the shuffled order afterwards.
                for (int i = 0; i < wordMatchChallengeFragment.imageViews.length; i++) {
                    AnswerEntry entry = wordMatchChallengeFragment.baseWords.get(i);
                    System.out.println(entry.word);
                    wordMatchChallengeFragment.imageViews[i].setText(entry.word);
                    wordMatchChallengeFragment.imageViews[i].setOnClickListener(new GameButtonListener5(wordMatchChallengeFragment, 3, 0));
                }
                Collections.shuffle(wordMatchChallengeFragment.baseWords);
                for (int i = 0; i < wordMatchChallengeFragment.optionViews.length; i++) {
                    AnswerEntry entry = wordMatchChallengeFragment.baseWords.get(i);
                    wordMatchChallengeFragment.optionViews[i].setText(entry.meaning);
                }
                // Both the total and remaining time start at 50.
                wordMatchChallengeFragment.totalTime = 50;
                wordMatchChallengeFragment.leftTime = 50;
                // The hint shows only on the first run. The flag defaults to true and is set to
                // false before the dialog opens. While the hint is up, no timer is started and
                // resumeFromPause is set. Otherwise the countdown timer starts at once.
                if (wordMatchChallengeFragment.prefs.getBoolean("HINT_CALL_FOR_TEXT_MATCH_CHALLENGE",
                        true)) {
                    wordMatchChallengeFragment.prefsEditor.putBoolean("HINT_CALL_FOR_TEXT_MATCH_CHALLENGE",
                            false).apply();
                    wordMatchChallengeFragment.helper = new HintDialogBuilder(wordMatchChallengeFragment.activity);
                    wordMatchChallengeFragment.helper.hintText = (String) wordMatchChallengeFragment.labels.get("lblWordHintFirst");
                    wordMatchChallengeFragment.helper.maxHints = 2;
                    wordMatchChallengeFragment.helper.hintLevel = 1;
                    wordMatchChallengeFragment.helper.anchorView = wordMatchChallengeFragment.imageViews[0];
                    wordMatchChallengeFragment.helper.listener = new AckCallback(wordMatchChallengeFragment, 26);
                    wordMatchChallengeFragment.challengeHelper = wordMatchChallengeFragment.helper.build();
                    wordMatchChallengeFragment.challengeHelper.show();
                    wordMatchChallengeFragment.resumeFromPause = true;
                } else {
                    (wordMatchChallengeFragment.timer = new Timer()).scheduleAtFixedRate(new DelayedUiTask(wordMatchChallengeFragment, 13), 500L, 1000L);
                }
                break;
            default:
                // Mode 11: the same word and meaning layout as mode 10, using optionItems.
                super.onPostExecute((Object) result);
                MatchTextGameFragment matchTextGameFragment = (MatchTextGameFragment) target;
                matchTextGameFragment.loadingDialog.dismiss();
                for (int i = 0; i < matchTextGameFragment.imageViews.length; i++) {
                    AnswerEntry entry = (AnswerEntry) matchTextGameFragment.optionItems.get(i);
                    System.out.println(entry.word);
                    matchTextGameFragment.imageViews[i].setText(entry.word);
                    matchTextGameFragment.imageViews[i].setOnClickListener(new GameAnswerClickListener(matchTextGameFragment, 3, 0));
                }
                Collections.shuffle(matchTextGameFragment.optionItems);
                for (int i = 0; i < matchTextGameFragment.optionViews.length; i++) {
                    AnswerEntry entry = (AnswerEntry) matchTextGameFragment.optionItems.get(i);
                    matchTextGameFragment.optionViews[i].setText(entry.meaning);
                }
                // questionIndex starts at 1 for the first round.
                matchTextGameFragment.questionIndex = 1;
                // Same first-run hint rule as mode 10, but with its own preference key, so each
                // game shows its hint once.
                if (matchTextGameFragment.preferences.getBoolean("HINT_CALL_FOR_TEXT_MATCH_GAME",
                        true)) {
                    matchTextGameFragment.preferencesEditor.putBoolean("HINT_CALL_FOR_TEXT_MATCH_GAME",
                            false).apply();
                    matchTextGameFragment.progressHelper = new HintDialogBuilder(matchTextGameFragment.activity);
                    matchTextGameFragment.progressHelper.hintText = (String) matchTextGameFragment.labels.get("lblWordHintFirst");
                    matchTextGameFragment.progressHelper.maxHints = 2;
                    matchTextGameFragment.progressHelper.hintLevel = 1;
                    matchTextGameFragment.progressHelper.anchorView = matchTextGameFragment.imageViews[0];
                    matchTextGameFragment.progressHelper.listener = new AckCallback(matchTextGameFragment, 26);
                    matchTextGameFragment.progressHelper.build().show();
                    matchTextGameFragment.returnedFromGame = true;
                } else {
                    (matchTextGameFragment.countdownTimer = new Timer()).scheduleAtFixedRate(new DelayedUiTask(matchTextGameFragment, 14), 500L, 1000L);
                }
                break;
        }
    }

    /**
     * Runs on a worker thread. Modes 0 to 13 do their work in runByMode and return null, which
     * onPostExecute passes to applyResult cast to Void. Any other mode is treated as an ad request
     * and returns a URL string.
     */
    @Override
    public final Object doInBackground(Void... arg) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                runByMode();
                return null;
            default:
                AdRequestTask adRequestTask = (AdRequestTask) target;
                try {
                    // Waits at most 1000 ms for the processor. On interruption, failure or timeout
                    // the error is logged, and uriProcessor keeps its earlier value, which may be
                    // null.
                    adRequestTask.uriProcessor = (zzasi) adRequestTask.uriProcessorFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    zzcbn.zzk("", e);
                }
                // The request URI gets the query, publisher id and app version parameters, then
                // one parameter for each extras entry, with each extras value cast to String.
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) zzbej.zzd.zze());
                AdRequestParams params = adRequestTask.requestParams;
                builder.appendQueryParameter("query", (String) params.query);
                builder.appendQueryParameter("pubId", (String) params.publisherId);
                builder.appendQueryParameter("mappver", (String) params.appVersion);
                Map extras = (Map) params.extras;
                for (String key : (Set<String>) extras.keySet()) {
                    builder.appendQueryParameter(key, (String) extras.get(key));
                }
                Uri uri = builder.build();
                zzasi uriProcessor = adRequestTask.uriProcessor;
                // With no processor, or when processing throws zzasj, the unprocessed URI is used.
                if (uriProcessor != null) {
                    try {
                        uri = uriProcessor.zzb(uri, adRequestTask.context);
                    } catch (zzasj e) {
                        zzcbn.zzk("Unable to process ad data", e);
                    }
                }
                // The result is the zzq() string, then "#", then the encoded query. For example,
                // parameters query=a and pubId=b give the zzq() string followed by
                // #query=a&pubId=b.
                return StringUtils.concat(adRequestTask.zzq(), "#", uri.getEncodedQuery());
        }
    }

    @Override
    public final void onCancelled(Object result) {
        switch (this.mode) {
            case 0:
                ((ActivityLauncher) this.target).processingFinished();
                break;
            default:
                super.onCancelled(result);
                break;
        }
    }

    /**
     * Runs on the UI thread. Modes 2, 12 and 13 fall to the default branch and get only the
     * framework call.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                applyResult((Void) result);
                break;
            case 14:
                AdRequestTask adRequestTask = (AdRequestTask) target;
                String url = (String) result;
                WebView webView = adRequestTask.webView;
                // Loads the page only when both the WebView and the URL are present, so a null
                // result does nothing.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                break;
            default:
                super.onPostExecute(result);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 1:
                PotpurriTableActivity activity = (PotpurriTableActivity) target;
                // This grid-loading dialog can be closed with back or by touching outside it. The
                // game dialogs below close with back only.
                activity.progressDialog = ProgressDialog.show((Context) activity, (CharSequence) null,
                        (CharSequence) activity.labels.get("msgDataLoading"), true);
                activity.progressDialog.setCancelable(true);
                activity.progressDialog.setCanceledOnTouchOutside(true);
                super.onPreExecute();
                break;
            case 3:
                // Mode 3 reuses the ProgressDialog already held by ChangeLanguageDialog and shows
                // it only while SwitchLingo is not finishing. Errors are printed, so the task
                // still starts.
                try {
                    ((ProgressDialog) ((ChangeLanguageDialog) target).progressDialog).setCancelable(true);
                    ((ProgressDialog) ((ChangeLanguageDialog) target).progressDialog).setCanceledOnTouchOutside(false);
                    ((ProgressDialog) ((ChangeLanguageDialog) target).progressDialog).setMessage("loading..");
                    if (!((SwitchLingo) ((ChangeLanguageDialog) target).switchLingo).isFinishing()) {
                        ((ProgressDialog) ((ChangeLanguageDialog) target).progressDialog).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPreExecute();
                break;
            case 4:
                GuessWordFragment guessWordFragment = (GuessWordFragment) target;
                guessWordFragment.progressDialog = ProgressDialog.show(guessWordFragment.activity,
                        (CharSequence) null, (CharSequence) guessWordFragment.labels.get("msgDataLoading"), true);
                guessWordFragment.progressDialog.setCancelable(true);
                guessWordFragment.progressDialog.setCanceledOnTouchOutside(false);
                // 0 is View.VISIBLE. The overlay stays visible until applyResult hides it.
                guessWordFragment.transparentOverlay.setVisibility(0);
                super.onPreExecute();
                break;
            case 5:
                GuessWordFragment2 guessWordFragment2 = (GuessWordFragment2) target;
                guessWordFragment2.progressDialog = ProgressDialog.show(guessWordFragment2.activity, (CharSequence) null, (CharSequence) guessWordFragment2.labels.get("msgDataLoading"), true);
                guessWordFragment2.progressDialog.setCancelable(true);
                guessWordFragment2.progressDialog.setCanceledOnTouchOutside(false);
                guessWordFragment2.overlay.setVisibility(0);
                super.onPreExecute();
                break;
            case 6:
                ImageMatchFragment imageMatchFragment = (ImageMatchFragment) target;
                imageMatchFragment.loadingDialog = ProgressDialog.show(imageMatchFragment.activity,
                        (CharSequence) null, (CharSequence) imageMatchFragment.labels.get("msgDataLoading"), true);
                imageMatchFragment.loadingDialog.setCancelable(true);
                imageMatchFragment.loadingDialog.setCanceledOnTouchOutside(false);
                super.onPreExecute();
                break;
            case 7:
                ImageMatchFragment2 imageMatchFragment2 = (ImageMatchFragment2) target;
                imageMatchFragment2.loadingDialog = ProgressDialog.show((Context) imageMatchFragment2.activity,
                        (CharSequence) null, imageMatchFragment2.labels.get("msgDataLoading"), true);
                imageMatchFragment2.loadingDialog.setCancelable(true);
                imageMatchFragment2.loadingDialog.setCanceledOnTouchOutside(false);
                super.onPreExecute();
                break;
            case 8:
                ScrambleFragment scrambleFragment = (ScrambleFragment) target;
                scrambleFragment.loadingDialog = ProgressDialog.show(scrambleFragment.activity,
                        (CharSequence) null, scrambleFragment.labels.get("msgDataLoading"), true);
                scrambleFragment.loadingDialog.setCancelable(true);
                scrambleFragment.loadingDialog.setCanceledOnTouchOutside(false);
                scrambleFragment.transparentImage.setVisibility(0);
                super.onPreExecute();
                break;
            case 9:
                ScrambleFragment2 scrambleFragment2 = (ScrambleFragment2) target;
                scrambleFragment2.progressDialog = ProgressDialog.show(scrambleFragment2.activity,
                        (CharSequence) null, (CharSequence) scrambleFragment2.labels.get("msgDataLoading"), true);
                scrambleFragment2.progressDialog.setCancelable(true);
                scrambleFragment2.progressDialog.setCanceledOnTouchOutside(false);
                scrambleFragment2.transparentImage.setVisibility(0);
                super.onPreExecute();
                break;
            case 10:
                WordMatchChallengeFragment wordMatchChallengeFragment = (WordMatchChallengeFragment) target;
                wordMatchChallengeFragment.loadingDialog = ProgressDialog.show(wordMatchChallengeFragment.activity,
                        (CharSequence) null, (CharSequence) wordMatchChallengeFragment.labels.get("msgDataLoading"), true);
                wordMatchChallengeFragment.loadingDialog.setCancelable(true);
                wordMatchChallengeFragment.loadingDialog.setCanceledOnTouchOutside(false);
                super.onPreExecute();
                break;
            case 11:
                MatchTextGameFragment matchTextGameFragment = (MatchTextGameFragment) target;
                matchTextGameFragment.loadingDialog = ProgressDialog.show(matchTextGameFragment.activity,
                        (CharSequence) null, (CharSequence) matchTextGameFragment.labels.get("msgDataLoading"), true);
                matchTextGameFragment.loadingDialog.setCancelable(true);
                matchTextGameFragment.loadingDialog.setCanceledOnTouchOutside(false);
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    /**
     * Starts one part of moving user data from oldUserId to newUserId. expectedCount goes up by
     * one per call, before any request starts. The Firestore get() calls return at once and their
     * listeners run later, so this method returns before any data has moved.
     */
    public final void migrateUserData(String oldUserId, String newUserId, boolean isMigrateQuickList, boolean isMigrateFavorite,
                                      boolean isMigrateInAppDetails) {
        ((MigrateAnonymousUserDataToPrimary) target).expectedCount += 1;
        Context context = MigrateAnonymousUserDataToPrimary.appContext;
        MultiAction callback = new MultiAction(this, 1);
        try {
            // get a handle to the service
            FirebaseFirestore firestore = GlobalApplication.firestore;

            // get child collection
            CollectionReference userCollectionRef = firestore.collection("user_contribution").
                    document("language").
                    collection("user_collection");
            CollectionReference favFavouriteCollectionRef = userCollectionRef.
                    document(oldUserId).
                    collection("favourite_collection");

            CollectionReference favCollectionRef = userCollectionRef.
                    document(newUserId).
                    collection("favourite_collection");

            CollectionReference oldQuickListCollectionRef = userCollectionRef.
                    document(oldUserId).
                    collection("quick_list");

            CollectionReference newQuickListCollectionRef = userCollectionRef.
                    document(newUserId).
                    collection("quick_list");
            System.out.println("oldUserId :- " + oldUserId + " -- newUserId :- " + newUserId);

            if (isMigrateQuickList) {
                // Reads the old quick list and hands the result, both references, both ids and the
                // context to QuickListSyncListener.
                oldQuickListCollectionRef.get().
                        addOnCompleteListener(new QuickListSyncListener(firestore, oldUserId, newUserId, context,
                                newQuickListCollectionRef,
                                oldQuickListCollectionRef, callback));
            }

            if (isMigrateFavorite) {
                // get data from firestore for favorites
                favFavouriteCollectionRef.get().addOnCompleteListener(new UserMigrationListener(firestore, oldUserId, favCollectionRef,
                        favFavouriteCollectionRef, callback));
            }

            // In-app details are stored through ResourceHelper, with the same callback object as
            // the Firestore parts of this call.
            if (isMigrateInAppDetails) {
                ResourceHelper.storeInAppDetailsAtMigration(context, callback);
            }

        } catch (Exception e) {
            // An exception while building the references is printed after expectedCount has
            // already been raised for this call.
            e.printStackTrace();
        }
    }
}
