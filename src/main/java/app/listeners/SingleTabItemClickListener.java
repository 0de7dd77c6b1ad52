/*
 * Handles taps in the two lists of SingleTabActivity, picked by kind. Kind 0 takes a base-language
 * choice. It locks the list and saves the choice to preferences, LanguageManager and
 * LanguageStore. On the first choice in the process it also logs analytics, sends the language
 * pair, syncs word-of-the-day categories and restarts at the splash screen. Any other kind treats
 * the tap as a category choice: when the activity's adsLoaded flag is clear, it sets the flag,
 * highlights the row and opens WordsActivity for that category in the selected language.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.account.AccountDeleter;
import app.billing.LanguageStore;
import app.common.ResourceHelper;
import app.gesture.CallbackRouter;
import app.model.Category;
import app.model.LanguageItem;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import com.seltavik.ld.lang.activity.SingleTabActivity;
import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.activity.WordsActivity;

/**
 * A unified OnItemClickListener for SingleTabActivity.
 * Kind 0 handles the base language list, any other kind
 * opens the words of the clicked category.
 */
public final class SingleTabItemClickListener
        implements AdapterView.OnItemClickListener {

    public final int kind;
    public final SingleTabActivity activity;

    public SingleTabItemClickListener(
            SingleTabActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(
            AdapterView adapterView, View view,
            int position, long id) {
        switch (kind) {
            // Positions index activity.languageItems directly, so the adapter must list items in
            // the same order.
            case 0: {
                // Language list — user selects base language
                SingleTabActivity.baseLanguageList
                        .setClickable(false);
                // The list is made non-clickable and disabled at once, so a second tap cannot
                // start another save and restart while this one runs.
                SingleTabActivity.baseLanguageList
                        .setEnabled(false);

                // LanguageItem selected
                ((LanguageItem) activity.languageItems.get(position))
                        .selected = true;

                // A fresh editor is stored on the activity. The language name, id and translation
                // name all come from the tapped item, and its id is written both as
                // base_language_id and as default_language_id.
                activity.prefsEditor =
                        activity.prefs.edit();
                activity.prefsEditor.putString(
                        "base_language_name",
                        ((LanguageItem)
                                activity.languageItems
                                        .get(position)).name
                );
                activity.prefsEditor.putInt(
                        "base_language_id",
                        ((LanguageItem)
                                activity.languageItems
                                        .get(position)).id
                );
                activity.prefsEditor.putBoolean(
                        "calling for base language", true);
                activity.prefsEditor.putString(
                        "base_language_translation_name",
                        ((LanguageItem)
                                activity.languageItems
                                        .get(position))
                                .translationName
                );
                activity.prefsEditor.putInt(
                        "default_language_id",
                        ((LanguageItem)
                                activity.languageItems
                                        .get(position)).id
                );
                // commit writes synchronously, so the values are stored before the reads below and
                // before any restart.
                activity.prefsEditor.commit();

                // The id just committed is read back; the default 0 only applies if the key is
                // absent.
                LanguageManager.from(activity).setBaseLanguageId(
                        activity,
                        activity.prefs.getInt(
                                "base_language_id", 0));
                LanguageManager.from(activity)
                        .setBaseLanguageName(activity, "");
                LanguageManager.from(
                        activity.getApplicationContext())
                        .setDefaultLanguageId(
                                activity.prefs.getInt(
                                        "base_language_id", 0));

                // The store's records are loaded, the language for the saved id is added, and the
                // records are saved, in that order.
                LanguageStore langStore =
                        new LanguageStore(activity, 3);
                langStore.loadRecords(activity);
                langStore.addLanguage(
                        LanguageManager.from(activity)
                                .getLanguageById(
                                        activity.prefs.getInt(
                                                "base_language_id",
                                                0)));
                langStore.saveRecords(activity);

                // languageAlertShown is static, so this block runs on the first selection in the
                // process only. Later selections update preferences and the store but neither
                // restart nor sync.
                if (!SingleTabActivity.languageAlertShown) {
                    SingleTabActivity.languageAlertShown =
                            true;
                    AppDatabase.getAnalyticsInstance(activity)
                            .logContentSelection(
                                    "language_selection",
                                    "first_time_base_language_select",
                                    ((LanguageItem)
                                            activity.languageItems
                                                    .get(position))
                                            .name
                            );
                    // Missing names are sent as the string null; the reply goes to a
                    // CallbackRouter built with this listener.
                    AccountDeleter.updateLanguagePair(
                            activity.prefs.getString(
                                    "target_language_name",
                                    "null"),
                            activity.prefs.getString(
                                    "base_language_name",
                                    "null"),
                            new CallbackRouter(this, 23)
                    );
                    ResourceHelper
                            .syncWordOfTheDayCategories();
                    // This flag is written with apply, which stores asynchronously, unlike the
                    // commit above.
                    activity.prefsEditor.putBoolean(
                            "to_check_language_selected",
                            true).apply();

                    // Restart to SplashActivity
                    Intent restartIntent =
                            new Intent().setClass(
                                    activity,
                                    SplashActivity.class);
                    // SplashActivity is launched with NEW_TASK and SINGLE_TOP; an instance already
                    // on top of its task receives the intent instead of a new one being created.
                    restartIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(restartIntent);
                }
                break;
            }
            default: {
                // Category list — user selects a category
                if (!activity.adsLoaded) {
                    // adsLoaded is both checked and set here, so only the first category tap opens
                    // WordsActivity until something else clears the flag.
                    activity.adsLoaded = true;
                    // Storing the position and notifying the adapter redraws the list with the
                    // tapped row marked.
                    activity.categoriesAdapter
                            .selectedPosition = position;
                    activity.categoriesAdapter
                            .notifyDataSetChanged();

                    boolean isPremium =
                            activity
                                    .getSharedPreferences(
                                            "com.seltavik.ld.lang"
                                            + ".german.myPref",
                                            0)
                                    .getBoolean(
                                            "isPremium", false);
                    if (!isPremium) {
                        Category selectedCategory =
                                (Category)
                                        activity.categories
                                                .get(position);
                    }

                    activity.progressBar.setVisibility(
                            View.VISIBLE);

                    // Currently selected language
                    LanguageItem selectedLanguage =
                            LanguageManager.from(activity)
                                    .getSelectedLanguage();

                    // The selected language comes from LanguageManager, not from the base-language
                    // preference; a null result would throw NullPointerException when its fields
                    // are read below. The extras carry the category id and name plus the language
                    // id, code and name.
                    Intent wordsIntent = new Intent(
                            activity, WordsActivity.class);
                    wordsIntent.putExtra("categoryId",
                            ((Category)
                                    activity.categories
                                            .get(position)).id);
                    wordsIntent.putExtra("categoryName",
                            ((Category)
                                    activity.categories
                                            .get(position)).name);
                    wordsIntent.putExtra("selLangId",
                            selectedLanguage.id);
                    wordsIntent.putExtra("selLangCode",
                            selectedLanguage.code);
                    wordsIntent.putExtra("language",
                            selectedLanguage.name);
                    activity.startActivity(wordsIntent);
                }
                break;
            }
        }
    }
}
