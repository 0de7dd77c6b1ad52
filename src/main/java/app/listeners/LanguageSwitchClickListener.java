/*
 * Handles the clicks on the language-switch screen, with the action index given at construction
 * choosing the branch. Actions 0 and 1 open a two-column grid dialog of base or target languages,
 * action 2 commits a pending choice, action 3 rolls it back, and higher values forward a click to
 * a language icon. All branches share the SwitchLingo activity's SharedPreferences and its editor
 * field. The submit branch reads the pending choice from the SELECT_BASE_LANG_* and
 * select_target_lang_* keys, gated by the IS_CHANGE_* flags, copies it into the base_language_*
 * and target_language_* keys and relaunches SplashActivity.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountDeleter;
import app.adapter.ChoiceHolderTwo;
import app.adapter.ColorCardAdapter;
import app.background.tasks.BackgroundTask;
import app.billing.LanguageStore;
import app.callbacks.AckCallback;
import app.common.ResourceHelper;
import app.core.events.ItemClickHandler;
import app.model.CategoryItem;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import app.util.StringUtils;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.activity.SwitchLingo;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

public final class LanguageSwitchClickListener implements View.OnClickListener {
    /**
     * Chosen once per instance: 0 opens the base picker, 1 the target picker, 2 submits, 3
     * cancels, and any other value falls into the default branch.
     */
    public final int action;
    /**
     * Host activity whose preferences, editor, dialogs, language lists and labels every branch
     * reads or replaces.
     */
    public final SwitchLingo lingo;

    public LanguageSwitchClickListener(SwitchLingo lingo, int i) {
        this.action = i;
        this.lingo = lingo;
    }

    public final void onClick(View view) {
        int i = this.action;
        SwitchLingo switchLingo = this.lingo;
        switch (i) {
            // Base-language picker: logs the click, inflates the shared chooser layout and fills
            // its grid from the activity's baseLanguages list.
            case 0:
                AppDatabase.getInstance(switchLingo).getClass();
                AppDatabase.logEvent("change_base_language_button_clicked");
                View inflate = ((LayoutInflater) switchLingo.getSystemService("layout_inflater")).inflate(R.layout.choose_native_language, null, false);
                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_choose_base_language);
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.Base_list1);
                System.out.println("base language name : " + ResourceHelper.userName);
                ArrayList arrayList = switchLingo.baseLanguages;
                // The adapter gets a handler built around this listener, so picks made in the grid
                // are routed through the handler rather than through this click method.
                ItemClickHandler itemClickHandler = new ItemClickHandler(this, 24);
                ColorCardAdapter colorCardAdapter = new ColorCardAdapter(arrayList, switchLingo, itemClickHandler);
                recyclerView.setLayoutManager(new GridLayoutManager(switchLingo, 2));
                recyclerView.setAdapter(colorCardAdapter);
                // The dialog is stored on the activity, replacing any earlier one, so other code
                // holding switchLingo can reach and dismiss it.
                switchLingo.alertDialog = new AlertDialog.Builder(switchLingo).setView(inflate).show();
                switchLingo.alertDialog.setCancelable(true);
                // The stored screenWidth picks the window size. A missing value reads as 0, so the
                // narrow-screen layout is the default.
                if (switchLingo.prefs.getInt("screenWidth", 0) >= 600) {
                    switchLingo.alertDialog.getWindow().setLayout(-2, -2);
                } else {
                    switchLingo.alertDialog.getWindow().setLayout(-1, -2);
                }
                // Only this base picker clears the home-page prompt flag, and commit writes it
                // before the click returns.
                switchLingo.editor.putBoolean("switch_lingo_alert_at_homePage", false);
                switchLingo.editor.commit();
                break;
            // Target-language picker: the same layout and dialog flow as case 0, but filled from
            // targetLanguages with a different adapter and callback type.
            case 1:
                AppDatabase.getInstance(switchLingo).getClass();
                AppDatabase.logEvent("change_target_language_button_clicked");
                final View inflate2 = ((LayoutInflater) switchLingo.getSystemService("layout_inflater")).inflate(R.layout.choose_native_language, null, false);
                RelativeLayout relativeLayout2 = (RelativeLayout) inflate2.findViewById(R.id.rl_choose_base_language);
                RecyclerView recyclerView2 = (RecyclerView) inflate2.findViewById(R.id.Base_list1);
                ArrayList arrayList2 = switchLingo.targetLanguages;
                switchLingo.prefs.getInt("SELECT_BASE_LANG_ID", 0);
                switchLingo.prefs.getBoolean("IS_CHANGE_BASE_LANG", false);
                AckCallback ackCallback = new AckCallback(this, 19);
                ChoiceHolderTwo choiceHolderTwo = new ChoiceHolderTwo(arrayList2, switchLingo, ackCallback);
                recyclerView2.setLayoutManager(new GridLayoutManager(switchLingo, 2));
                recyclerView2.setAdapter(choiceHolderTwo);
                switchLingo.alertDialog = new AlertDialog.Builder(switchLingo).setView(inflate2).show();
                switchLingo.alertDialog.setCancelable(true);
                if (switchLingo.prefs.getInt("screenWidth", 0) >= 600) {
                    switchLingo.alertDialog.getWindow().setLayout(-2, -2);
                } else {
                    switchLingo.alertDialog.getWindow().setLayout(-1, -2);
                }
                break;
            // Submit. Three paths: base and target both pending, only base pending, or neither or
            // only target pending. The first two fall through to the category rename after the
            // switch body.
            case 2:
                switchLingo.submitButton.clearAnimation();
                // When a download list from the splash screen exists, the audio-update dialog is
                // suppressed from now on.
                if (SplashActivity.langNamesToDownload != null) {
                    switchLingo.editor.putBoolean("UPDATE_LANG_AUDIO_DIAGOL_NOT_SHOW", true).apply();
                }
                if (switchLingo.prefs.getBoolean("IS_CHANGE_BASE_LANG", false) && switchLingo.prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
                    Intent intent = null;
                    // Base and target must differ. An unset SELECT_BASE_LANG_ID reads as 0 and is
                    // compared as is, so a target id of 0 also counts as a clash.
                    if (switchLingo.prefs.getInt("target_language_id", 0) != switchLingo.prefs.getInt("SELECT_BASE_LANG_ID", 0)) {
                        new BackgroundTask(switchLingo).execute(new Void[0]);
                        System.out.println("targetlang on submit : " + switchLingo.prefs.getString("select_target_lang_name", "") + switchLingo.prefs.getInt("select_target_lang_id", 0));
                        switchLingo.editor = switchLingo.prefs.edit();
                        switchLingo.editor.putBoolean("to_check_first_base_language_translation", true);
                        switchLingo.editor.putBoolean("changeDefaultLanguageCalled", false);
                        switchLingo.editor.putBoolean("IS_CHANGE_TARGET_LANG", false);
                        switchLingo.editor.putBoolean("IS_CHANGE_BASE_LANG", false);
                        // Promotes the pending base selection to the committed base keys and
                        // clears both pending flags in the same commit.
                        switchLingo.editor.putString("base_language_name", switchLingo.prefs.getString("SELECT_BASE_LANG_NAME", null));
                        switchLingo.editor.putInt("base_language_id", switchLingo.prefs.getInt("SELECT_BASE_LANG_ID", 0));
                        switchLingo.editor.putBoolean("calling for base language", true);
                        switchLingo.editor.putString("base_language_translation_name", switchLingo.prefs.getString("SELECT_BASE_LANG_NAME_TRANSLATION", null));
                        switchLingo.editor.commit();
                        AppDatabase userDatabase = AppDatabase.getInstance(switchLingo);
                        String string = switchLingo.prefs.getString("SELECT_BASE_LANG_NAME", null);
                        userDatabase.getClass();
                        // Logs the pending name read back from prefs, which is still set because
                        // the pending keys are not cleared until further down.
                        AppDatabase.logContentSelection("language_selection", "current_base_language_select", string);
                        LanguageManager languageManager = LanguageManager.getInstance(switchLingo);
                        // Reads base_language_id back after the commit, so the id just written
                        // drives the base-language update.
                        int i2 = switchLingo.prefs.getInt("base_language_id", 0);
                        languageManager.getClass();
                        LanguageManager.setBaseLanguage(switchLingo, i2);
                        LanguageManager.getInstance(switchLingo).getClass();
                        LanguageManager.updateLanguageSetting(switchLingo, "");
                        LanguageManager languageManager2 = LanguageManager.getInstance(switchLingo.getApplicationContext());
                        int i3 = switchLingo.prefs.getInt("base_language_id", 0);
                        languageManager2.getClass();
                        LanguageManager.getLanguageCode(i3);
                        // A fresh editor clears the pending base selection. The same editor object
                        // is then reused below for the target keys, which it writes in a separate
                        // commit.
                        switchLingo.editor = switchLingo.prefs.edit();
                        switchLingo.editor.putInt("SELECT_BASE_LANG_ID", 0);
                        switchLingo.editor.putString("SELECT_BASE_LANG_NAME", (String) null);
                        switchLingo.editor.putString("SELECT_BASE_LANG_NAME_TRANSLATION", (String) null);
                        switchLingo.editor.apply();
                        // The fallback for a missing name is the literal text "null", not a null
                        // reference, so target_language_name is never left absent by this line.
                        switchLingo.editor.putString("target_language_name", switchLingo.prefs.getString("select_target_lang_name", "null"));
                        switchLingo.editor.putInt("target_language_id", switchLingo.prefs.getInt("select_target_lang_id", 0));
                        switchLingo.editor.putBoolean("calling_for_target_language", true);
                        switchLingo.editor.commit();
                        // Builds a language store, attaches it to the activity, applies the locale
                        // for the committed base id and saves it. The order matters because save
                        // follows apply.
                        LanguageStore languageStore = new LanguageStore(switchLingo, 3);
                        languageStore.attach(switchLingo);
                        LanguageManager languageManager3 = LanguageManager.getInstance(switchLingo);
                        int i4 = switchLingo.prefs.getInt("base_language_id", 0);
                        languageManager3.getClass();
                        languageStore.applyLanguage(LanguageManager.getLocaleForLanguage(i4));
                        languageStore.save(switchLingo);
                        // The target is applied through the static active home activity, not
                        // through switchLingo, so this path expects that activity to still be set.
                        LanguageManager languageManager4 = LanguageManager.getInstance(ActionBarHomeActivity.activeActivity);
                        int i5 = switchLingo.prefs.getInt("target_language_id", 0);
                        ActionBarHomeActivity actionBarHomeActivity = ActionBarHomeActivity.activeActivity;
                        languageManager4.getClass();
                        LanguageManager.setTargetLanguage(actionBarHomeActivity, i5);
                        // Clears the pending target selection only after the committed target keys
                        // have been written and used.
                        switchLingo.editor = switchLingo.prefs.edit();
                        switchLingo.editor.putInt("select_target_lang_id", 0);
                        switchLingo.editor.putString("select_target_lang_name", (String) null);
                        switchLingo.editor.apply();
                        AppDatabase userDatabase2 = AppDatabase.getInstance(ActionBarHomeActivity.activeActivity);
                        String string2 = switchLingo.prefs.getString("target_language_name", null);
                        userDatabase2.getClass();
                        AppDatabase.logContentSelection("language_selection", "current_target_language_select", string2);
                        // Resets the home screen's ready flag, which case 3 also checks before
                        // restoring the previous target.
                        ActionBarHomeActivity.isReady = false;
                        // A download flagged as in progress is reset, so the service started below
                        // begins from a cleared state.
                        if (switchLingo.prefs.getBoolean("is_audio_zip_download_start", false)) {
                            System.out.println("AudioAssets IS_AUDIO_ZIP_DOWNLOAD_START set false from home activity ");
                            switchLingo.editor.putBoolean("is_audio_zip_download_start", false).apply();
                        }
                        ActionBarHomeActivity actionBarHomeActivity2 = ActionBarHomeActivity.activeActivity;
                        // Starts the package download for the new target, with the target language
                        // name as the product id and the flag marking it as a package rather than
                        // audio.
                        Intent intent2 = new Intent(actionBarHomeActivity2, DownloadPackageService.class);
                        intent2.putExtra("productId", switchLingo.prefs.getString("target_language_name", ""));
                        intent2.putExtra("isPackageOrAudio", false);
                        ActionBarHomeActivity.activeActivity.startService(intent2);
                        // Passes target first and base second, using the committed names just
                        // written to prefs.
                        AccountDeleter.updateLanguages(switchLingo.prefs.getString("target_language_name", ""), switchLingo.prefs.getString("base_language_name", ""));
                        // Builds the SplashActivity relaunch here, but it is started only after
                        // the optional progress message, at the end of this branch.
                        intent = new Intent().setClass(switchLingo, SplashActivity.class);
                        intent.addFlags(335544320);
                        // The progress dialog is optional. When it exists it shows the localised
                        // "downloading starts" label with two dots appended.
                        ProgressDialog progressDialog = switchLingo.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.setMessage((String) switchLingo.langLabels.get("msgDownloadingStarts") + "..");
                            switchLingo.progressDialog.show();
                        }
                    } else {
                        // Same-language clash: shows a localised message and returns early.
                        // Nothing is committed, the IS_CHANGE flags stay set and the activity
                        // stays open.
                        ActionBarHomeActivity actionBarHomeActivity3 = switchLingo.activity;
                        String str = (String) switchLingo.langLabels.get("lblSelectDiffLangMsg");
                        actionBarHomeActivity3.getClass();
                        ActionBarHomeActivity.setSpannableFontText(switchLingo, str);
                        return;
                    }
                    switchLingo.startActivity(intent);
                } else if (switchLingo.prefs.getBoolean("IS_CHANGE_BASE_LANG", false)) {
                    if (switchLingo.prefs.getInt("target_language_id", 0) != switchLingo.prefs.getInt("SELECT_BASE_LANG_ID", 0)) {
                        new BackgroundTask(switchLingo).execute(new Void[0]);
                        switchLingo.editor = switchLingo.prefs.edit();
                        switchLingo.editor.putBoolean("to_check_first_base_language_translation", true);
                        switchLingo.editor.putBoolean("IS_CHANGE_BASE_LANG", false);
                        switchLingo.editor.putBoolean("changeDefaultLanguageCalled", false);
                        switchLingo.editor.putString("base_language_name", switchLingo.prefs.getString("SELECT_BASE_LANG_NAME", null));
                        switchLingo.editor.putInt("base_language_id", switchLingo.prefs.getInt("SELECT_BASE_LANG_ID", 0));
                        switchLingo.editor.putBoolean("calling for base language", true);
                        switchLingo.editor.putString("base_language_translation_name", switchLingo.prefs.getString("SELECT_BASE_LANG_NAME_TRANSLATION", null));
                        switchLingo.editor.commit();
                        AppDatabase userDatabase3 = AppDatabase.getInstance(switchLingo);
                        String string3 = switchLingo.prefs.getString("SELECT_BASE_LANG_NAME", null);
                        userDatabase3.getClass();
                        AppDatabase.logContentSelection("language_selection", "current_base_language_select", string3);
                        LanguageManager languageManager5 = LanguageManager.getInstance(switchLingo);
                        int i6 = switchLingo.prefs.getInt("base_language_id", 0);
                        languageManager5.getClass();
                        LanguageManager.setBaseLanguage(switchLingo, i6);
                        LanguageManager.getInstance(switchLingo).getClass();
                        LanguageManager.updateLanguageSetting(switchLingo, "");
                        LanguageManager languageManager6 = LanguageManager.getInstance(switchLingo.getApplicationContext());
                        int i7 = switchLingo.prefs.getInt("base_language_id", 0);
                        languageManager6.getClass();
                        // Unlike the combined path, the language code for the new base is kept
                        // here and used to insert its audio entry when none exists yet.
                        String languageCode = LanguageManager.getLanguageCode(i7);
                        AppDatabase userDatabase4 = AppDatabase.getInstance(ActionBarHomeActivity.activeActivity);
                        ActionBarHomeActivity actionBarHomeActivity4 = ActionBarHomeActivity.activeActivity;
                        userDatabase4.getClass();
                        AppDatabase.insertAudioIfAbsent(actionBarHomeActivity4, languageCode);
                        // Marks that a language was chosen. This key is set on the base-only and
                        // target-only paths, not on the combined one.
                        switchLingo.editor.putBoolean("to_check_language_selected", true).apply();
                        switchLingo.editor = switchLingo.prefs.edit();
                        switchLingo.editor.putInt("SELECT_BASE_LANG_ID", 0);
                        switchLingo.editor.putString("SELECT_BASE_LANG_NAME", (String) null);
                        switchLingo.editor.putString("SELECT_BASE_LANG_NAME_TRANSLATION", (String) null);
                        switchLingo.editor.apply();
                        LanguageStore languageStore2 = new LanguageStore(switchLingo, 3);
                        languageStore2.attach(switchLingo);
                        LanguageManager languageManager7 = LanguageManager.getInstance(switchLingo);
                        int i8 = switchLingo.prefs.getInt("base_language_id", 0);
                        languageManager7.getClass();
                        // Applies only the base locale through applyBaseLanguage, where the
                        // combined path calls applyLanguage.
                        languageStore2.applyBaseLanguage(LanguageManager.getLocaleForLanguage(i8));
                        languageStore2.save(switchLingo);
                        ProgressDialog progressDialog2 = switchLingo.progressDialog;
                        if (progressDialog2 != null) {
                            progressDialog2.setMessage((String) switchLingo.langLabels.get("msgDownloadingStarts") + "..");
                            switchLingo.progressDialog.show();
                        }
                        // The target name passed here comes from ResourceHelper rather than from
                        // prefs, because the target did not change on this path.
                        AccountDeleter.updateLanguages(ResourceHelper.languageName, switchLingo.prefs.getString("base_language_name", ""));
                        Intent clearTop = new Intent().setClass(switchLingo, SplashActivity.class);
                        clearTop.addFlags(335544320);
                        switchLingo.startActivity(clearTop);
                    } else {
                        ActionBarHomeActivity actionBarHomeActivity5 = switchLingo.activity;
                        String str2 = (String) switchLingo.langLabels.get("lblSelectDiffLangMsg");
                        actionBarHomeActivity5.getClass();
                        ActionBarHomeActivity.setSpannableFontText(switchLingo, str2);
                        return;
                    }
                } else {
                    // Target-only change or nothing pending. Unlike the base paths, there is no
                    // check here that the new target differs from the base.
                    if (switchLingo.prefs.getBoolean("IS_CHANGE_TARGET_LANG", false)) {
                        System.out.println("targetlang on submit : " + switchLingo.prefs.getString("select_target_lang_name", "") + switchLingo.prefs.getInt("select_target_lang_id", 0));
                        // The pending flag and the selected marker are each applied immediately.
                        // The target keys then go out in a separate commit on the same editor.
                        switchLingo.editor.putBoolean("IS_CHANGE_TARGET_LANG", false).apply();
                        switchLingo.editor.putBoolean("to_check_language_selected", true).apply();
                        switchLingo.editor.putString("target_language_name", switchLingo.prefs.getString("select_target_lang_name", "null"));
                        switchLingo.editor.putInt("target_language_id", switchLingo.prefs.getInt("select_target_lang_id", 0));
                        switchLingo.editor.putBoolean("calling_for_target_language", true);
                        switchLingo.editor.commit();
                        AppDatabase userDatabase5 = AppDatabase.getInstance(ActionBarHomeActivity.activeActivity);
                        String string4 = switchLingo.prefs.getString("target_language_name", null);
                        userDatabase5.getClass();
                        AppDatabase.logContentSelection("language_selection", "current_target_language_select", string4);
                        LanguageManager languageManager8 = LanguageManager.getInstance(ActionBarHomeActivity.activeActivity);
                        int i9 = switchLingo.prefs.getInt("target_language_id", 0);
                        ActionBarHomeActivity actionBarHomeActivity6 = ActionBarHomeActivity.activeActivity;
                        languageManager8.getClass();
                        LanguageManager.setTargetLanguage(actionBarHomeActivity6, i9);
                        switchLingo.editor = switchLingo.prefs.edit();
                        switchLingo.editor.putInt("select_target_lang_id", 0);
                        switchLingo.editor.putString("select_target_lang_name", (String) null);
                        switchLingo.editor.apply();
                        // Clears the home ready flag before the SplashActivity relaunch, as the
                        // combined path does.
                        ActionBarHomeActivity.isReady = false;
                        Intent clearTop2 = new Intent().setClass(switchLingo, SplashActivity.class);
                        clearTop2.addFlags(335544320);
                        switchLingo.startActivity(clearTop2);
                    }
                    // Finishes whether or not a target change was pending, so a submit with
                    // nothing selected just closes the screen.
                    switchLingo.finish();
                    return;
                }
                // Rename the user's categories to the newly selected base language
                new ArrayList<>();
                String baseLanguageName = switchLingo.prefs.getString("base_language_name", null);
                ArrayList categories = new ArrayList<>();
                // The base language name is used as a column name in brackets, so the category
                // table must hold one column per base language name.
                String query = StringUtils.concat("select cat_id, [", baseLanguageName, "] from category where type = 'super category'");
                Cursor cursor = null;
                try {
                    // Any failure while querying or reading rows is only printed. The categories
                    // collected up to that point are still renamed below.
                    cursor = LanguageManager.database.rawQuery(query, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int categoryId = cursor.getInt(0);
                        String categoryName = cursor.getString(1);
                        categories.add(new CategoryItem(categoryId, categoryName));
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cursor is closed after the try block. If rawQuery throws, the cursor stays
                // null and there is nothing to close.
                if (cursor != null) {
                    cursor.close();
                }
                AppDatabase.getInstance(switchLingo).getClass();
                // Each super-category's localised name overwrites name_cat on the user_category
                // row with the same id. A failed update is printed and the loop goes on to the
                // next category.
                for (int index = 0; index < categories.size(); index++) {
                    ContentValues values = new ContentValues();
                    values.put("name_cat", ((CategoryItem) categories.get(index)).name);
                    try {
                        AppDatabase.database.update("`user_category`", values, "id_cat = " + ((CategoryItem) categories.get(index)).id, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                switchLingo.finish();
                return;
            // Cancel: discards both pending selections and restores the previously selected
            // languages from the previous_selected_* keys.
            case 3:
                switchLingo.editor = switchLingo.prefs.edit();
                switchLingo.editor.putBoolean("calling_for_target_language", true);
                // The committed base is restored only when a base change was pending. The target
                // is restored every time.
                if (switchLingo.prefs.getBoolean("IS_CHANGE_BASE_LANG", false)) {
                    switchLingo.editor.putBoolean("IS_CHANGE_BASE_LANG", false);
                    switchLingo.editor.putString("base_language_name", switchLingo.prefs.getString("previous_selected_base_language", ""));
                    switchLingo.editor.putInt("base_language_id", switchLingo.prefs.getInt("previous_selected_base_language_id", 0));
                }
                switchLingo.editor.putBoolean("IS_CHANGE_TARGET_LANG", false);
                switchLingo.editor.putInt("SELECT_BASE_LANG_ID", 0);
                switchLingo.editor.putString("SELECT_BASE_LANG_NAME", (String) null);
                switchLingo.editor.putString("SELECT_BASE_LANG_NAME_TRANSLATION", (String) null);
                switchLingo.editor.putString("target_language_name", switchLingo.prefs.getString("previous_selected_target_language", ""));
                switchLingo.editor.putInt("target_language_id", switchLingo.prefs.getInt("previous_selected_target_language_id", 0));
                switchLingo.editor.apply();
                // When the home screen was marked ready, the restored target is re-applied to the
                // active home activity and the flag is cleared, so the previous target takes
                // effect again.
                if (ActionBarHomeActivity.isReady) {
                    ActionBarHomeActivity.isReady = false;
                    switchLingo.editor.putString("target_language_name", switchLingo.prefs.getString("previous_selected_target_language", ""));
                    switchLingo.editor.putInt("target_language_id", switchLingo.prefs.getInt("previous_selected_target_language_id", 0));
                    switchLingo.editor.putBoolean("calling_for_target_language", true);
                    switchLingo.editor.apply();
                    LanguageManager languageManager9 = LanguageManager.getInstance(ActionBarHomeActivity.activeActivity);
                    int i10 = switchLingo.prefs.getInt("target_language_id", 0);
                    ActionBarHomeActivity actionBarHomeActivity7 = ActionBarHomeActivity.activeActivity;
                    languageManager9.getClass();
                    LanguageManager.setTargetLanguage(actionBarHomeActivity7, i10);
                }
                System.out.println("previous target : " + switchLingo.prefs.getString("target_language_name", "") + switchLingo.prefs.getInt("target_language_id", 0));
                switchLingo.finish();
                return;
            // Lets another view trigger the same flow as tapping the base-language icon itself.
            case 4:
                switchLingo.changeBaseLangIcon.performClick();
                return;
            default:
                // Any action other than 0 to 4 forwards to the target-language icon.
                switchLingo.changeTargetLangIcon.performClick();
                return;
        }
    }
}
