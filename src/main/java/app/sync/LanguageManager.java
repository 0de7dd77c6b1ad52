/*
 * Serves the content database's languages, labels, categories and words, and builds the questions
 * of the games, all through one static SQLite handle and the language preferences. getInstance (or
 * any of its many aliases) must run first: it opens the database, fills the static prefs and
 * context, and reloads the language globals, and most other methods read those statics without
 * checking them. baseColumn and targetColumn turn the saved languages into column names, and
 * nearly every query picks its columns through them. Words flow from masterword through loadWords
 * and toCell into Cell objects. The game builders then shuffle, filter and pair those cells with
 * wrong options drawn by others or answers.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.billing.LanguageStore;
import app.common.ResourceHelper;
import app.model.Answer;
import app.model.AnswerEntry;
import app.model.Category;
import app.model.CategoryItem;
import app.model.Cell;
import app.model.LanguageItem;
import app.model.Question;
import app.model.Question2;
import app.model.Question3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The content DB (pkg_iLP_ldprodlangpkg.db): its languages (ctrl_language), categories (category), words (masterword,
 * a cell per language reading "meaning=...|phonetic=...|audio=...") and labels (label), and the base and
 * target language chosen in the preferences. A language's cells, names and labels are in the column named by its key
 * name (key_type_name in lower case).
 */
public final class LanguageManager {
    /**
     * The one open connection, shared by every static method; getInstance replaces it once it has
     * been closed.
     */
    public static SQLiteDatabase database;
    /**
     * Set together with appContext and prefs, and only inside getInstance, so these three fields
     * always come from the same call.
     */
    private static LanguageManager instance;
    private static Context appContext;
    private static SharedPreferences prefs;

    private LanguageManager() {
    }

    /**
     * Synchronized so that two threads can't both see a closed database and each open one. A new
     * instance is built whenever the handle is missing or closed, not only on the first call, and
     * each reopen reloads the language globals.
     */
    public static synchronized LanguageManager getInstance(Context context) {
        if (instance == null || database == null || !database.isOpen()) {
            instance = new LanguageManager();
            // The application context is kept because the static field outlives the calling
            // screen; the given context is used only when it has no application context.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            prefs = appContext.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
            String dbName = prefs.getString("dbName", "pkg_iLP_ldprodlangpkg");
            // The path is the extraction path, then the name twice. With an empty path and the
            // default name it reads "pkg_iLP_ldprodlangpkg/pkg_iLP_ldprodlangpkg.db".
            database = SQLiteDatabase.openOrCreateDatabase(prefs.getString("mainDBextractionPath", "") + dbName + "/" + dbName + ".db", null);
            // Runs after prefs and database are set, because the loader reads the saved base and
            // target language.
            loadLanguageState();
        }
        return instance;
    }

    /**
     * Like the aliases below, this only forwards to getInstance. initialize drops the instance and
     * is called just for its side effects.
     */
    public static LanguageManager from(Context context) {
        return getInstance(context);
    }

    public static LanguageManager getDbHelper(Context context) {
        return getInstance(context);
    }

    public static void initialize(Context context) {
        getInstance(context);
    }

    // ---- language state ----

    /** The column of a language: its key name in lower case ("american english"). */
    public static String column(String languageName) {
        // Locale.ENGLISH keeps the lower-casing the same on every device locale, so "AMERICAN
        // ENGLISH" always becomes "american english". A null name maps to the english column.
        return languageName == null ? "english" : languageName.toLowerCase(Locale.ENGLISH);
    }

    /** The base language's column, from the preferences (English when none is chosen yet). */
    public static String baseColumn() {
        // An unset preference gives "" here. That empty value, or the literal text "null", falls
        // back to the english column.
        String base = column(prefs.getString("base_language_name", ""));
        return base.isEmpty() || base.equals("null") ? "english" : base;
    }

    /** The target language's column, from the preferences (the package's language when none is chosen yet). */
    public static String targetColumn() {
        String target = column(prefs.getString("target_language_name", ""));
        // With no saved target, the fm_active language is used. If that lookup finds no row,
        // column(null) still yields "english".
        return target.isEmpty() || target.equals("null") ? column(getLanguageName(getActiveTargetId())) : target;
    }

    public static int targetId() {
        int id = prefs.getInt("target_language_id", 0);
        // Zero means no saved target. The fallback query also returns 0 when no language is
        // flagged fm_active.
        return id == 0 ? getActiveTargetId() : id;
    }

    /** Reads the base and target language of the preferences into the globals the screens read. */
    public static void loadLanguageState() {
        // Hands the preferences to ResourceHelper, which fills the globals the screens read.
        ResourceHelper.loadLanguages(prefs);
    }

    /** Makes a language the base language: in the preferences and the globals. */
    public static void saveBaseLanguage(Context context, int languageId) {
        // Opens the database first, so the name lookup and prefs below are ready.
        getInstance(context);
        String name = getLanguageName(languageId);
        // An unknown id leaves the preferences as they are, but the globals are still reloaded.
        if (name != null) {
            // commit writes synchronously, so loadLanguageState below is sure to read the new
            // values. The name is stored in its column form, the same lower-case form baseColumn
            // expects.
            prefs.edit().putInt("base_language_id", languageId).putString("base_language_name", column(name)).commit();
        }
        loadLanguageState();
    }

    /** Makes a language the target language: in the preferences and the globals. */
    public static void saveTarget(Context context, int languageId) {
        getInstance(context);
        String name = getLanguageName(languageId);
        if (name != null) {
            // The target name is stored lower-cased with Locale.ENGLISH, the same form column
            // gives.
            prefs.edit().putInt("target_language_id", languageId).putString("target_language_name", name.toLowerCase(Locale.ENGLISH)).commit();
        }
        loadLanguageState();
    }

    /**
     * This overload and the ones down to updateBaseLanguage all forward to saveBaseLanguage, with
     * the arguments in either order.
     */
    public static void setBaseLanguage(Context context, int languageId) {
        saveBaseLanguage(context, languageId);
    }

    public static void setBaseLanguage(int languageId, Context context) {
        saveBaseLanguage(context, languageId);
    }

    public static void selectBaseLanguage(Context context, int languageId) {
        saveBaseLanguage(context, languageId);
    }

    public static void storeBaseLanguage(Context context, int languageId) {
        saveBaseLanguage(context, languageId);
    }

    public static void setBaseLanguageId(Context context, int languageId) {
        saveBaseLanguage(context, languageId);
    }

    public static void setDefaultLanguageId(int languageId) {
        // Uses the stored appContext, so getInstance must have run before; appContext is only set
        // there.
        saveBaseLanguage(appContext, languageId);
    }

    public static void updateBaseLanguage(int languageId, Context context) {
        saveBaseLanguage(context, languageId);
    }

    public static void updateBaseLanguage(Context context, int languageId) {
        saveBaseLanguage(context, languageId);
    }

    /** Takes the base language from a language name (a key name or its column); an empty name keeps the saved one. */
    public static void setupBaseLanguage(Context context, String languageName) {
        getInstance(context);
        // Zero stands for both an empty name and a name getLanguageId can't find. Either way
        // nothing is saved.
        int id = languageName == null || languageName.isEmpty() ? 0 : getLanguageId(languageName);
        if (id != 0) {
            saveBaseLanguage(context, id);
        } else {
            // Reloading the globals keeps the saved base language in place when no language is
            // matched.
            loadLanguageState();
        }
    }

    public static void setBaseLanguageName(Context context, String languageName) {
        setupBaseLanguage(context, languageName);
    }

    public static void updateBaseLanguageName(Context context, String languageName) {
        setupBaseLanguage(context, languageName);
    }

    public static void updateLanguageSetting(Context context, String languageName) {
        setupBaseLanguage(context, languageName);
    }

    public static void refreshLanguageData(Context context, String languageName) {
        setupBaseLanguage(context, languageName);
    }

    /** After a change of the base language (or of the package, whose old language table may be given): reloads the globals. */
    public static void changeAudioPackageOnBaseLanguageChange(Context context, String oldTable) {
        // Opens the database if needed and reloads the language globals from the preferences;
        // nothing in the database is changed here.
        getInstance(context);
        loadLanguageState();
    }

    public static void changeAudioPackageOnTargetLanguageChange(Context context, String oldTable) {
        getInstance(context);
        loadLanguageState();
    }

    public static void setTargetLanguageName(Context context, String languageName) {
        // Reloads the language globals from the preferences; no preference is written here.
        getInstance(context);
        loadLanguageState();
    }

    /**
     * This overload and those down to updateTargetLanguage all forward to saveTarget.
     */
    public static void setTargetLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void setTargetLanguage(int languageId, Context context) {
        saveTarget(context, languageId);
    }

    public static void selectTargetLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void storeTargetLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void saveTargetLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void switchTargetLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void applyTargetLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void applyLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void unlockTargetLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void setLanguageId(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    public static void updateTargetLanguage(int languageId, Context context) {
        saveTarget(context, languageId);
    }

    public static void updateTargetLanguage(Context context, int languageId) {
        saveTarget(context, languageId);
    }

    /** Back to the languages of the preferences, when a change is abandoned. */
    public static void resetLanguageData() {
        // Does not call getInstance, so prefs must already be set.
        loadLanguageState();
    }

    // ---- languages ----

    private static String queryString(String sql, String... args) {
        // Returns the first column of the first row, or null when there is no row; args bind to
        // the ? placeholders in order.
        String value = null;
        Cursor cursor = database.rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }

    private static int queryInt(String sql, String... args) {
        // Zero when the query returns no row, so callers can't tell "no row" from a stored 0.
        int value = 0;
        Cursor cursor = database.rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /** The language the package teaches (fm_active). */
    public static int getActiveTargetId() {
        // If several rows are flagged, the first row the query returns wins; with none flagged,
        // the result is 0.
        return queryInt("select key_type_id from ctrl_language where fm_active = 1");
    }

    /** The key name of a language (e.g. "RUSSIAN", "AMERICAN ENGLISH"), null when there is none. */
    public static String getLanguageName(int languageId) {
        // The int id goes straight into the SQL text; null comes back for an id with no row.
        return queryString("select key_type_name from ctrl_language where key_type_id = " + languageId);
    }

    public static String getLanguageById(int languageId) {
        return getLanguageName(languageId);
    }

    public static String getLanguageNameById(int languageId) {
        return getLanguageName(languageId);
    }

    public static String getLanguageKey(int languageId) {
        return getLanguageName(languageId);
    }

    public static String languageKey(int languageId) {
        return getLanguageName(languageId);
    }

    /** The language's name in the given language (its column; the English name where that is empty). */
    public static String getLanguageName(int languageId, String inLanguage) {
        String name = null;
        try {
            // Square brackets quote the column, so names with spaces such as "american english"
            // work. A language with no such column makes the query throw, which is caught here so
            // the English name is used instead.
            name = queryString("select [" + column(inLanguage) + "] from ctrl_language where key_type_id = " + languageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null || name.isEmpty()) {
            // The fallback covers a missing column and an empty or null cell alike. Example:
            // languageId of Russian with inLanguage "german" gives the german cell, and if that is
            // empty, the english one.
            name = queryString("select english from ctrl_language where key_type_id = " + languageId);
        }
        return name;
    }

    public static String getLocalizedLanguageName(int languageId, String inLanguage) {
        return getLanguageName(languageId, inLanguage);
    }

    public static String getTranslatedLanguageName(int languageId, String inLanguage) {
        return getLanguageName(languageId, inLanguage);
    }

    public static String getTargetLanguageName(int languageId, String inLanguage) {
        return getLanguageName(languageId, inLanguage);
    }

    public static String getTargetLanguageName(String inLanguage, int languageId) {
        return getLanguageName(languageId, inLanguage);
    }

    public static String resolveLanguage(int languageId, String inLanguage) {
        return getLanguageName(languageId, inLanguage);
    }

    /** The id of a language from its key name or column name; 0 when unknown. */
    public static int getLanguageId(String languageName) {
        if (languageName == null) {
            return 0;
        }
        // Both sides are lower-cased and stripped of spaces, so "American English", "american
        // english" and "americanenglish" all find the same row. A name with no row gives 0.
        return queryInt("select key_type_id from ctrl_language where replace(lower(key_type_name), ' ', '') = replace(?, ' ', '')", column(languageName));
    }

    /** The language code (key_code, e.g. "ru-RU") of a language, as speech recognition takes it. */
    public static String getLanguageCode(int languageId) {
        return queryString("select key_code from ctrl_language where key_type_id = " + languageId);
    }

    public static String languageCodeFor(int languageId) {
        return getLanguageCode(languageId);
    }

    public static Locale getLocaleForLanguage(int languageId) {
        String code = getLanguageCode(languageId);
        // No code falls back to Locale.ENGLISH. "ru-RU" becomes the Locale for Russian in Russia.
        return code == null ? Locale.ENGLISH : Locale.forLanguageTag(code);
    }

    /** The column name of the language with a device language code ("ru"), null when the package has none. */
    public static String getLanguageName(String languageCode) {
        if (languageCode == null || languageCode.isEmpty()) {
            return null;
        }
        // Matches the exact code or the code followed by a hyphen, so "ru" finds "ru-RU" but not
        // "rus". Only active languages count, and when several match, e.g. "en" with two English
        // variants, the lowest key_type_id wins.
        String name = queryString("select key_type_name from ctrl_language where is_active = 1 and (lower(key_code) = lower(?) or lower(key_code) like lower(?)) order by key_type_id",
                languageCode, languageCode + "-%");
        return name == null ? null : column(name);
    }

    /** The key name of the language with exactly this code (key_code). */
    public static String getLanguageKeyForCode(String languageCode) {
        // Exact match only, case-insensitive, with no prefix rule and no is_active filter, unlike
        // getLanguageName(String).
        return queryString("select key_type_name from ctrl_language where lower(key_code) = lower(?)", languageCode);
    }

    public static String getLanguageNameByCode(String languageCode) {
        return getLanguageName(languageCode);
    }

    public static String getLanguageNameFromCode(String languageCode) {
        return getLanguageName(languageCode);
    }

    public static int getAmericanEnglishId() {
        return getLanguageId("american english");
    }

    public static boolean isLanguageEnglish(int languageId) {
        String name = getLanguageName(languageId);
        // Any key name ending in "english" counts, so both "ENGLISH" and "AMERICAN ENGLISH" give
        // true; an unknown id gives false.
        return name != null && column(name).endsWith("english");
    }

    public static boolean isLanguageAvailable(int languageId) {
        // Needs a row that is both active and of this id.
        return queryInt("select count(*) from ctrl_language where is_active = 1 and key_type_id = " + languageId) > 0;
    }

    /** Whether speech recognition is offered for a language: it has a language code. */
    public static boolean isLanguageInstalled(int languageId) {
        String code = getLanguageCode(languageId);
        // A null or empty key_code means no speech support. The three aliases below share this
        // test.
        return code != null && !code.isEmpty();
    }

    public static boolean hasPronunciation(int languageId) {
        return isLanguageInstalled(languageId);
    }

    public static boolean isSpeechSupported(int languageId) {
        return isLanguageInstalled(languageId);
    }

    public static boolean isVoiceSearchSupported(int languageId) {
        return isLanguageInstalled(languageId);
    }

    /** The active languages, each named in the given language. */
    public static ArrayList<LanguageItem> getLanguageList(Context context, String inLanguage) {
        getInstance(context);
        ArrayList<LanguageItem> list = new ArrayList<>();
        // Only active languages, in key_type_id order. The name is stored in its lower-case column
        // form.
        Cursor cursor = database.rawQuery("select key_type_id, key_type_name, key_type_image, key_code from ctrl_language where is_active = 1 order by key_type_id", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LanguageItem item = new LanguageItem(cursor.getInt(0), column(cursor.getString(1)), cursor.getString(2), cursor.getString(3));
            // Two extra lookups per row: the name in the requested language, then the name in the
            // language's own column. For the Russian row, the second reads its russian cell.
            item.setTranslatedName(getLanguageName(cursor.getInt(0), inLanguage));
            item.nativeName = getLanguageName(cursor.getInt(0), cursor.getString(1));
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public static ArrayList<LanguageItem> getLanguages(Context context, String inLanguage) {
        return getLanguageList(context, inLanguage);
    }

    public static ArrayList<LanguageItem> getLanguageItems(Context context, String inLanguage) {
        return getLanguageList(context, inLanguage);
    }

    public static ArrayList<LanguageItem> getLanguageItemsFor(Context context, String inLanguage) {
        return getLanguageList(context, inLanguage);
    }

    public static ArrayList<LanguageItem> getBaseLanguages(Context context, String inLanguage) {
        return getLanguageList(context, inLanguage);
    }

    public static ArrayList<LanguageItem> loadLanguages(Context context, String inLanguage) {
        // Names the languages in the base language's column, whatever inLanguage says.
        return getLanguageList(context, baseColumn());
    }

    /** The key names of all active languages. */
    public static ArrayList<String> getAllLanguages() {
        ArrayList<String> list = new ArrayList<>();
        // Key names come back as stored, in upper case where the table keeps them so, not in
        // column form.
        Cursor cursor = database.rawQuery("select key_type_name from ctrl_language where is_active = 1 order by key_type_id", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public static ArrayList<String> getAllLanguage() {
        return getAllLanguages();
    }

    public static ArrayList<String> getSelectedLanguages() {
        return getAllLanguages();
    }

    /** The languages a global purchase opens: every active language. */
    public static ArrayList<String> getInappGlobalMonthlyArrayList() {
        return getAllLanguages();
    }

    /** The languages of the settings language list, checked when active. */
    public static ArrayList<CategoryItem> getLanguageList() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        // Unlike the lists above, this takes inactive languages too. Each item is checked exactly
        // when is_active is 1.
        Cursor cursor = database.rawQuery("select key_type_id, key_type_name, is_active from ctrl_language order by key_type_id", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CategoryItem item = new CategoryItem(cursor.getInt(0), ResourceHelper.toCapitalized(cursor.getString(1)));
            item.active = cursor.getInt(2);
            item.isActive = cursor.getInt(2) == 1;
            item.selected = item.isActive;
            item.checked = item.isActive;
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /** The target language as a list item. */
    public static LanguageItem getCurrentLanguage() {
        // When targetId finds no name, column(null) makes the item's name "english". The image is
        // left null.
        int id = targetId();
        String name = getLanguageName(id);
        LanguageItem item = new LanguageItem(id, column(name), null, getLanguageCode(id));
        item.setTranslatedName(getLanguageName(id, baseColumn()));
        return item;
    }

    public static LanguageItem getSelectedLanguage() {
        return getCurrentLanguage();
    }

    /** The languages of a language store (its key names, as the store keeps them). */
    public static ArrayList<String> getLanguageKeys(LanguageStore store) {
        // Every key of records must be a String; the cast fails on any other type. A null map
        // gives an empty list.
        ArrayList<String> keys = new ArrayList<>();
        if (store.records != null) {
            for (Object key : store.records.keySet()) {
                keys.add((String) key);
            }
        }
        return keys;
    }

    /** The languages of a language store in the package's order of languages. */
    public static ArrayList<String> getLanguageOrder(LanguageStore store) {
        ArrayList<String> order = new ArrayList<>();
        ArrayList<String> keys = getLanguageKeys(store);
        // Keys come first in the package's language order. They are compared through column, so
        // "german" and "GERMAN" match.
        for (String name : getAllLanguages()) {
            for (String key : keys) {
                if (column(key).equals(column(name)) && !order.contains(key)) {
                    order.add(key);
                }
            }
        }
        // Keys with no active language in the package follow, in the map's own iteration order.
        // Example: order RUSSIAN, GERMAN and keys german, french, russian give russian, german,
        // french.
        for (String key : keys) {
            if (!order.contains(key)) {
                order.add(key);
            }
        }
        return order;
    }

    // ---- labels ----

    /** The labels (key to text) in a language, the English text where the language has none. */
    public static HashMap<String, String> getLabels(String language) {
        HashMap<String, String> labels = new HashMap<>();
        String col = column(language);
        Cursor cursor;
        try {
            // If the language has no column, the query throws and the fallback selects english
            // twice, so every label is its English text.
            cursor = database.rawQuery("select key, english, [" + col + "] from label", null);
        } catch (Exception e) {
            cursor = database.rawQuery("select key, english, english from label", null);
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String text = cursor.getString(2);
            // An empty or null text falls back to the English column; a key that repeats keeps its
            // last row.
            labels.put(cursor.getString(0), text == null || text.isEmpty() ? cursor.getString(1) : text);
            cursor.moveToNext();
        }
        cursor.close();
        return labels;
    }

    public static HashMap<String, String> getAlertLabels(String language) {
        return getLabels(language);
    }

    public static HashMap<String, String> loadLabels(String language) {
        return getLabels(language);
    }

    /** The labels in a language, in the form the user DB's string_values is replaced from. */
    public static ArrayList<HashMap<String, String>> getImageList(String language) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> labels = getLabels(language);
        // The list holds one map, or none when the label table is empty.
        if (labels.size() > 0) {
            list.add(labels);
        }
        return list;
    }

    // ---- categories ----

    private static final String CATEGORY_WORDS = "(select count(*) from masterword m where upper(m.super_category) = upper(c.english))";

    /** The categories with words, in the base language, with their picture and word count. */
    public static ArrayList<Category> getCategories(Context context) {
        getInstance(context);
        ArrayList<Category> list = new ArrayList<>();
        // Pictures sit in an image folder beside the database, built from the same two preferences
        // as the database path in getInstance.
        String imagePath = prefs.getString("mainDBextractionPath", "") + prefs.getString("dbName", "pkg_iLP_ldprodlangpkg") + "/image/";
        Cursor cursor = database.rawQuery("select c.cat_id, c.[" + baseColumn() + "], c.image, c.english, " + CATEGORY_WORDS
                + " from category c where c.type = 'super category' and c.is_active = 1 order by c.cat_order", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column 4 is the word count; categories without words are dropped here, in Java,
            // rather than in the SQL.
            if (cursor.getInt(4) > 0) {
                Category category = new Category(cursor.getInt(0), cursor.getString(1), imagePath + cursor.getString(2));
                category.englishName = cursor.getString(3);
                category.wordCount = cursor.getInt(4);
                list.add(category);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /** The categories (id, is_active, name in a language, English name) for the user DB's user_category. */
    public static ArrayList<CategoryItem> getCategoryList(String language) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        // No is_active filter: inactive categories with words are listed too, each carrying its
        // is_active value.
        Cursor cursor = database.rawQuery("select c.cat_id, c.is_active, c.[" + column(language) + "], c.english from category c where c.type = 'super category' and "
                + CATEGORY_WORDS + " > 0 order by c.cat_order", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new CategoryItem(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /** The is_active state of every category, kept across a package update. */
    public static ArrayList<CategoryItem> getCategoryStates(String language) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        // No word filter and no ordering: every super category, so its is_active can be written
        // back after a package update.
        Cursor cursor = database.rawQuery("select cat_id, is_active, [" + column(language) + "], english from category where type = 'super category'", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new CategoryItem(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public static boolean hasCategoryStates() {
        return queryInt("select count(*) from category where type = 'super category'") > 0;
    }

    public static void activateCategory(String englishName) {
        ContentValues values = new ContentValues();
        values.put("is_active", 1);
        // The English name matches regardless of case; a name with no row changes nothing.
        database.update("category", values, "english = ? collate nocase", new String[]{englishName});
    }

    /** The quick-list page's default lists: the categories with words. */
    public static ArrayList<CategoryItem> getDefaultCategories() {
        return getCategoryList(baseColumn());
    }

    /** The categories of the game settings, checked when chosen for games (game_cat_activies). */
    public static ArrayList<CategoryItem> getGameCategories(Context context) {
        getInstance(context);
        ArrayList<CategoryItem> list = new ArrayList<>();
        // Only active categories with words. Column 1, the English name, is passed twice, and
        // column 3 is the base-language name.
        Cursor cursor = database.rawQuery("select c.cat_id, c.english, c.game_cat_activies, c.[" + baseColumn() + "] from category c where c.type = 'super category' and c.is_active = 1 and "
                + CATEGORY_WORDS + " > 0 order by c.cat_order", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CategoryItem item = new CategoryItem(cursor.getInt(0), cursor.getString(1), cursor.getString(1), cursor.getString(3));
            // game_cat_activies of 1 means chosen; selected and checked start equal.
            item.selected = cursor.getInt(2) == 1;
            item.checked = item.selected;
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /** The same list for the category chooser: shown in the base language, keyed by the English name. */
    public static ArrayList<CategoryItem> getCategoryList(Context context) {
        ArrayList<CategoryItem> list = getGameCategories(context);
        for (CategoryItem item : list) {
            // Replaces the display name and label with the item's targetName, leaving the other
            // fields of getGameCategories as they were.
            item.name = item.targetName;
            item.label = item.targetName;
        }
        return list;
    }

    /** Saves which categories games draw from. */
    public static void saveAllCategories(ArrayList<CategoryItem> items) {
        // One update per item, with no transaction around them. An id with no row changes nothing.
        for (CategoryItem item : items) {
            ContentValues values = new ContentValues();
            values.put("game_cat_activies", item.selected ? 1 : 0);
            database.update("category", values, "cat_id = " + item.id, null);
        }
    }

    public static void savePersonalizedCategories(ArrayList<CategoryItem> items) {
        saveAllCategories(items);
    }

    /** Every category is drawn from again. */
    public static void resetCategorySelection() {
        ContentValues values = new ContentValues();
        values.put("game_cat_activies", 1);
        // Marks inactive categories too, since only the type is filtered.
        database.update("category", values, "type = 'super category'", null);
    }

    public static void resetSelectedCategories() {
        resetCategorySelection();
    }

    public static void resetLanguageSelection() {
        resetCategorySelection();
    }

    public static boolean isAllCategoriesSelected() {
        // True when no active, word-bearing category is deselected. Inactive or empty categories
        // don't count, and an empty table gives true.
        return queryInt("select count(*) from category c where c.type = 'super category' and c.is_active = 1 and c.game_cat_activies = 0 and " + CATEGORY_WORDS + " > 0") == 0;
    }

    /** A category whose words have no audio in the target language: the sound games leave it out. */
    public static boolean isHiddenCategory(String englishName) {
        // The name is quoted through sqlString. loadWords already drops words without base or
        // target text, so those never count. The first word with audio ends the search with false.
        for (Cell cell : loadWords("upper(super_category) = upper(" + sqlString(englishName) + ")")) {
            if (!cell.audioFile.equals("null")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isCategoryExcluded(String categoryName) {
        // Accepts either the English name or the base-language name. When neither matches, the
        // given name is passed on unchanged.
        String english = queryString("select english from category where english = ? collate nocase or [" + baseColumn() + "] = ? collate nocase", categoryName, categoryName);
        return isHiddenCategory(english == null ? categoryName : english);
    }

    /** Whether a game lacks categories to play with (Army of Categories takes three, the others one with words). */
    public static boolean needsCategorySelection(int game, ArrayList<String> categoryNames) {
        int usable = 0;
        for (String name : categoryNames) {
            // A name counts when it has at least one word. Uses appContext, so getInstance must
            // have run.
            if (getCategoryCount(appContext, name) > 0) {
                usable++;
            }
        }
        // Game 0 needs three usable categories and any other game one. Example: game 0 with two
        // usable categories gives 2 < 3, so true.
        return usable < (game == 0 ? 3 : 1);
    }

    private static ArrayList<String> categoryNames(boolean selectedOnly) {
        ArrayList<String> list = new ArrayList<>();
        // English names of active categories with words, in cat_order; selectedOnly adds the
        // game_cat_activies filter.
        Cursor cursor = database.rawQuery("select c.english from category c where c.type = 'super category' and c.is_active = 1"
                + (selectedOnly ? " and c.game_cat_activies = 1" : "") + " and " + CATEGORY_WORDS + " > 0 order by c.cat_order", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        // When nothing is chosen, falls back to all such categories. The false branch never
        // recurses, so the recursion is at most one level deep.
        if (selectedOnly && list.isEmpty()) {
            return categoryNames(false);
        }
        return list;
    }

    /** The English names of the categories chosen for games. */
    public static ArrayList<String> getCategories() {
        // This method and the aliases down to getReducedCategories all return categoryNames(true).
        // Those taking a Context open the database first.
        return categoryNames(true);
    }

    public static ArrayList<String> getCategoryList() {
        return categoryNames(true);
    }

    public static ArrayList<String> loadCategories() {
        return categoryNames(true);
    }

    public static ArrayList<String> loadCategories(Context context) {
        getInstance(context);
        return categoryNames(true);
    }

    public static ArrayList<String> loadCategoryList(Context context) {
        return loadCategories(context);
    }

    public static ArrayList<String> getSelectedCategories() {
        return categoryNames(true);
    }

    public static ArrayList<String> getSelectedCategories(Context context) {
        return loadCategories(context);
    }

    public static ArrayList<String> getSelectedCategoryNames() {
        return categoryNames(true);
    }

    public static ArrayList<String> loadAllSelectedCategories() {
        return categoryNames(true);
    }

    public static ArrayList<String> getLimitedCategories(Context context) {
        return loadCategories(context);
    }

    public static ArrayList<String> getLimitedCategoryList(Context context) {
        return loadCategories(context);
    }

    public static ArrayList<String> getReducedCategories(Context context) {
        return loadCategories(context);
    }

    /** The English names of all categories with words. */
    public static ArrayList<String> getAllCategories() {
        // This and the three methods below return categoryNames(false); the Context variants open
        // the database first.
        return categoryNames(false);
    }

    public static ArrayList<String> loadAllCategories(Context context) {
        getInstance(context);
        return categoryNames(false);
    }

    public static ArrayList<String> reloadCategories(Context context) {
        return loadAllCategories(context);
    }

    public static ArrayList<String> getCategoryNames(Context context) {
        return loadAllCategories(context);
    }

    /** The categories with words, named in the base language (the quick-list word picker's groups, keyed by that name). */
    public static ArrayList<Category> getLanguageNames(Context context) {
        return getCategories(context);
    }

    /** The name in the base language of a category given by its English name; null when there is none. */
    public static String findCategoryName(String englishName) {
        if (englishName == null || englishName.isEmpty()) {
            return null;
        }
        // Looks up the English name regardless of case; with no row, the result is null.
        return queryString("select [" + baseColumn() + "] from category where english = ? collate nocase", englishName);
    }

    public static String getCategoryName(String englishName) {
        return findCategoryName(englishName);
    }

    /** The number of words of a category given by its English name. */
    public static int getCategoryCount(Context context, String englishName) {
        getInstance(context);
        // A null name is bound as "", which matches only words whose super_category is empty.
        return queryInt("select count(*) from masterword where upper(super_category) = upper(?)", englishName == null ? "" : englishName);
    }

    /** The number of words of a category given by its name in the base language. */
    public static int getWordCount(Context context, String categoryName) {
        getInstance(context);
        // Joins through the base-language column with an exact, case-sensitive match. If two
        // categories share a shown name, their counts add up.
        return queryInt("select count(*) from masterword m, category c where upper(m.super_category) = upper(c.english) and c.[" + baseColumn() + "] = ?",
                categoryName == null ? "" : categoryName);
    }

    public static int getCategoryWordCount(Context context, String categoryName) {
        return getWordCount(context, categoryName);
    }

    // ---- words ----

    private static String sqlString(String value) {
        // Doubles every single quote, so O'Brien becomes 'O''Brien'; null becomes ''.
        return "'" + (value == null ? "" : value.replace("'", "''")) + "'";
    }

    /**
     * The parts of a cell "meaning=...|phonetic=...|audio=...": meaning, rendering, phonetic, audio ("null" when absent).
     * The rendering is the word as written in its language, that is its meaning.
     */
    public static String[] parseCell(String cell) {
        // Each of the four slots starts as the text "null", which later code tests for. A null
        // cell keeps all four.
        String[] parts = {"null", "null", "null", "null"};
        if (cell == null) {
            return parts;
        }
        String[] keys = {"meaning", "phonetic", "audio"};
        int[] index = {0, 2, 3};
        // Pieces without '=' are skipped. Keys are trimmed and matched regardless of case, and a
        // value keeps everything after the first '=', so a value may itself hold '='.
        for (String part : cell.split("\\|")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            for (int i = 0; i < keys.length; i++) {
                // An empty value leaves the "null" default in place, and a key that repeats keeps
                // its last value.
                if (part.substring(0, eq).trim().equalsIgnoreCase(keys[i]) && !part.substring(eq + 1).trim().isEmpty()) {
                    parts[index[i]] = part.substring(eq + 1).trim();
                }
            }
        }
        // The rendering slot always copies the meaning. Example:
        // "meaning=dog|phonetic=dawg|audio=" gives dog, dog, dawg, null.
        parts[1] = parts[0];
        return parts;
    }

    /** A word as a cell: the base language's text as its name, the target language's as its word. */
    private static Cell toCell(Cursor cursor) {
        // The cursor must have the column layout of loadWords: 0 set_id, 1 super_category, 2
        // category, 3 is_sample, 4 image, 5 new_word_status, 6 base cell, 7 target cell.
        Cell cell = new Cell(cursor.getInt(0), null);
        String[] base = parseCell(cursor.getString(6));
        String[] target = parseCell(cursor.getString(7));
        cell.name = base[0];
        cell.text = base[0];
        cell.wordName = base[0];
        cell.label = base[0];
        cell.baseWord = base[0];
        cell.base = base[0];
        cell.entityName = base[0];
        cell.basePhonetic = base[2];
        cell.baseAudioName = base[3];
        cell.word = target[0];
        cell.value = target[0];
        cell.target = target[0];
        cell.translation = target[0];
        cell.question = target[0];
        cell.alternateWord = target[0];
        cell.rendering = target[1];
        cell.targetRendering = target[1];
        cell.phonetic = target[2];
        cell.targetPhonetic = target[2];
        cell.answer = target[2];
        cell.audio = target[3];
        cell.audioFile = target[3];
        cell.audioFileName = target[3];
        cell.voiceName = target[3];
        cell.targetAudio = target[3];
        cell.targetAudioName = target[3];
        cell.challengeAudio = target[3];
        cell.categoryName = cursor.getString(1);
        // is_sample serves as the free flag; the other three unlock fields copy it.
        cell.isFree = cursor.getInt(3);
        cell.freeFlag = cell.isFree;
        cell.unlocked = cell.isFree;
        cell.isUnlocked = cell.isFree;
        // A null image becomes "", which withImage treats as having no picture.
        cell.image = cursor.getString(4) == null ? "" : cursor.getString(4);
        cell.imageName = cell.image;
        cell.entityImage = cell.image;
        cell.path = cell.image;
        cell.newWordStatus = cursor.getInt(5);
        // Evaluated for each row. With no saved target, each call queries ctrl_language again.
        cell.language = targetColumn();
        cell.languageName = targetColumn();
        cell.langName = targetColumn();
        cell.languageId = targetId();
        cell.languageIndex = targetId();
        return cell;
    }

    /** The words matching a condition on masterword, in the base and target language. */
    private static ArrayList<Cell> loadWords(String where) {
        ArrayList<Cell> list = new ArrayList<>();
        // The where text goes into the SQL as it is, so callers quote values through sqlString.
        // The base column comes before the target column, as toCell expects.
        Cursor cursor = database.rawQuery("select set_id, super_category, category, is_sample, image, new_word_status, [" + baseColumn() + "], ["
                + targetColumn() + "] from masterword" + (where == null ? "" : " where " + where) + " order by set_order, set_id", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Cell cell = toCell(cursor);
            // Words missing a meaning in either language are left out, so every cell returned has
            // both texts.
            if (!cell.name.equals("null") && !cell.word.equals("null")) {
                list.add(cell);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /** Every word (for the quick lists' word table). */
    public static ArrayList<Cell> getCells() {
        return loadWords(null);
    }

    public static Cell getCell(int wordId, Context context) {
        getInstance(context);
        ArrayList<Cell> list = loadWords("set_id = " + wordId);
        // An unknown id gives a fresh Cell of that id, not null.
        return list.isEmpty() ? new Cell(wordId) : list.get(0);
    }

    public static Cell getWordDetail(Integer wordId, Context context) {
        return getCell(wordId, context);
    }

    public boolean getIsInMaster(int wordId) {
        // An instance method, unlike most here; it counts the rows with this set_id.
        return queryInt("select count(*) from masterword where set_id = " + wordId) > 0;
    }

    /** The id a word has in this package for an id of an older package: the package keeps its ids, so there is none (0). */
    public int getnSetIdFromOldId(int oldId) {
        // Always 0, whatever the old id.
        return 0;
    }

    /** Whether none of these favourites is a word of the package (an empty list to show). */
    public static boolean isValid(ArrayList words) {
        // The raw list's elements must be Cells; any other type fails the cast. An empty list
        // gives true, and the first id found in masterword gives false.
        for (Object word : words) {
            if (queryInt("select count(*) from masterword where set_id = " + ((Cell) word).id) > 0) {
                return false;
            }
        }
        return true;
    }

    public static int getWordSetId(int wordSetId) {
        return wordSetId;
    }

    public static int formatWordSetId(int wordSetId) {
        return wordSetId;
    }

    /** A word in every active language (a cell per language, named by its language). */
    public static ArrayList<Cell> getWordTranslations(int wordId, Context context, boolean withBase, Object unused) {
        getInstance(context);
        ArrayList<Cell> list = new ArrayList<>();
        // One query per active language, in key_type_id order.
        ArrayList<String> languages = getAllLanguages();
        for (String language : languages) {
            Cell cell = new Cell(wordId);
            String value = queryString("select [" + column(language) + "] from masterword where set_id = " + wordId);
            String[] parts = parseCell(value);
            // language holds the key name as stored, not its column form.
            cell.language = language;
            cell.languageName = language;
            cell.name = parts[0];
            cell.word = parts[0];
            cell.text = parts[0];
            cell.rendering = parts[1];
            cell.phonetic = parts[2];
            cell.audioFile = parts[3];
            // Languages with no meaning are left out. With withBase false, the base language is
            // left out too. Example: dog in english, german and russian, with english as base,
            // gives two cells.
            if (!parts[0].equals("null") && (withBase || !column(language).equals(baseColumn()))) {
                list.add(cell);
            }
        }
        return list;
    }

    /**
     * The words whose text in the base or target language holds the search text, each named " base [target]" as the
     * search lists show and match it (a word of the name follows a space).
     */
    public static ArrayList<Cell> getSearchedWords(Context context, String text) {
        getInstance(context);
        // The LIKE pattern only needs the text somewhere after "meaning=", so it can also hit the
        // phonetic or audio part; the Java test below keeps only hits in the parsed meanings. The
        // text is quoted through sqlString, and any % or _ in it act as wildcards in SQL but count
        // literally in Java.
        String like = sqlString("%meaning=%" + text + "%");
        ArrayList<Cell> list = new ArrayList<>();
        for (Cell cell : loadWords("[" + baseColumn() + "] like " + like + " or [" + targetColumn() + "] like " + like)) {
            // Example: the text "do" with base "dog" and target "Hund" gives " dog [Hund]". Had
            // only the target matched, the name would be " Hund [dog]".
            if (cell.name.toLowerCase().contains(text.toLowerCase()) || cell.word.toLowerCase().contains(text.toLowerCase())) {
                // the word in the language it was found in comes first (the search pages match the part before '[')
                cell.name = cell.name.toLowerCase().contains(text.toLowerCase()) ? " " + cell.name + " [" + cell.word + "]" : " " + cell.word + " [" + cell.name + "]";
                cell.text = cell.name;
                list.add(cell);
            }
        }
        return list;
    }

    public static ArrayList<Cell> searchWords(Context context, String text) {
        return getSearchedWords(context, text);
    }

    /** The audio and picture files of a row of a content table (for an update that replaces them). */
    public static ArrayList<String> getVoiceFileNames(String table, String id) {
        ArrayList<String> names = new ArrayList<>();
        // A "limit 0" query returns no rows but still gives the column names. The first column is
        // taken as the row's id.
        Cursor cursor = database.rawQuery("select * from [" + table + "] limit 0", null);
        String idColumn = cursor.getColumnName(0);
        cursor.close();
        cursor = database.rawQuery("select * from [" + table + "] where [" + idColumn + "] = ?", new String[]{id});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Only text values are read; numbers and nulls are skipped.
                String value = cursor.getType(i) == Cursor.FIELD_TYPE_STRING ? cursor.getString(i) : null;
                if (value == null) {
                    continue;
                }
                // A column named image is added as it is; any other text holding "audio=" adds the
                // audio file parsed from its cell. Duplicates are kept.
                if (cursor.getColumnName(i).equalsIgnoreCase("image") && !value.isEmpty()) {
                    names.add(value);
                } else if (value.contains("audio=") && !parseCell(value)[3].equals("null")) {
                    names.add(parseCell(value)[3]);
                }
            }
        }
        cursor.close();
        return names;
    }

    /** Sets a column of a row of a content table (the row given by the table's first column). */
    public static void updateColumn(String table, String id, String column, String value) {
        // The id column is found as in getVoiceFileNames: the table's first column.
        Cursor cursor = database.rawQuery("select * from [" + table + "] limit 0", null);
        String idColumn = cursor.getColumnName(0);
        cursor.close();
        ContentValues values = new ContentValues();
        // The brackets go into the ContentValues key, so the column name is quoted in the update's
        // SQL and names with spaces work.
        values.put("[" + column + "]", value);
        database.update("[" + table + "]", values, "[" + idColumn + "] = ?", new String[]{id});
    }

    /** The rows of the Potpurri table: row 0 names the languages, each other row a word of the category in every language. */
    public static Cell[][] getWordGrid(String categoryEnglish, Object adHelper, boolean isPremium, Object languageStore, String targetLanguage, String baseLanguage) {
        ArrayList<String> languages = new ArrayList<>();
        // The target language is always the first column of the table.
        languages.add(column(targetLanguage));
        // the Potpurri languages (adHelper's records) but those deselected on the language page
        HashMap records = ((LanguageStore) adHelper).records;
        HashMap<String, Boolean> selections = ((store.LanguageSelectionStore) languageStore).selections;
        for (String language : getAllLanguages()) {
            String key = language.toUpperCase(Locale.ENGLISH);
            // Keys are matched in upper case. A language with no entry in selections counts as
            // chosen, and only an explicit FALSE leaves it out. The contains test keeps the target
            // from appearing twice.
            if (records.get(key) != null && !Boolean.FALSE.equals(selections.get(key)) && !languages.contains(column(language))) {
                languages.add(column(language));
            }
        }
        return wordGrid(categoryEnglish, languages, isPremium);
    }

    /** The Potpurri table for the target language and the languages of a map (keyed by language name). */
    public static Cell[][] getWordGridFromMap(String categoryEnglish, HashMap languageMap, boolean isPremium) {
        ArrayList<String> languages = new ArrayList<>();
        languages.add(targetColumn());
        for (String language : getAllLanguages()) {
            for (Object key : languageMap.keySet()) {
                // Map keys are matched through column, so case doesn't matter; languages follow
                // the package's order after the target.
                if (column((String) key).equals(column(language)) && !languages.contains(column(language))) {
                    languages.add(column(language));
                }
            }
        }
        return wordGrid(categoryEnglish, languages, isPremium);
    }

    private static Cell[][] wordGrid(String categoryEnglish, ArrayList<String> languages, boolean isPremium) {
        ArrayList<Cell[]> rows = new ArrayList<>();
        Cell[] header = new Cell[languages.size()];
        for (int c = 0; c < languages.size(); c++) {
            int languageId = getLanguageId(languages.get(c));
            // Header cells carry id 0, each language's name in the base language, and the id
            // getLanguageId finds for the column.
            header[c] = new Cell(0, getLanguageName(languageId, baseColumn()));
            setLanguage(header[c], languages.get(c), languageId);
        }
        rows.add(header);
        StringBuilder columns = new StringBuilder();
        for (String language : languages) {
            // Each language column is bracket-quoted, so the word cells start at cursor column 3
            // in the order of languages.
            columns.append(", [").append(language).append("]");
        }
        Cursor cursor = database.rawQuery("select set_id, is_sample, image" + columns + " from masterword where upper(super_category) = upper(?)"
                + (isPremium ? "" : " and is_sample = 1") + " order by set_order, set_id",
                new String[]{categoryEnglish == null ? "" : categoryEnglish});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Cell[] row = new Cell[languages.size()];
            // Column 3 is the first language of the list, the target in both callers; its meaning
            // goes to every cell of the row as baseWord.
            String baseWord = parseCell(cursor.getString(3))[0];
            for (int c = 0; c < languages.size(); c++) {
                // Every cell in a row shares the word's set_id, image and free flag. Example:
                // three languages and ten words give eleven rows of three cells, the header
                // included.
                String[] parts = parseCell(cursor.getString(3 + c));
                Cell cell = new Cell(cursor.getInt(0), parts[0]);
                setLanguage(cell, languages.get(c), header[c].languageId);
                cell.question = parts[0];
                cell.value = parts[0];
                cell.baseWord = baseWord;
                cell.rendering = parts[1];
                cell.answer = parts[2];
                cell.phonetic = parts[2];
                cell.audio = parts[3];
                cell.audioFile = parts[3];
                cell.audioFileName = parts[3];
                cell.voiceName = parts[3];
                cell.targetAudio = parts[3];
                cell.challengeAudio = parts[3];
                // audioMode 1 marks a cell without audio, and audioFlag copies it.
                cell.audioMode = parts[3].equals("null") ? 1 : 0;
                cell.audioFlag = cell.audioMode;
                cell.isFree = cursor.getInt(1);
                // Unlocked when premium or a sample word; restricted is the inverse, 1 only for
                // locked cells.
                cell.isUnlocked = isPremium || cursor.getInt(1) == 1 ? 1 : 0;
                cell.unlocked = cell.isUnlocked;
                cell.restricted = cell.isUnlocked == 1 ? 0 : 1;
                cell.image = cursor.getString(2) == null ? "" : cursor.getString(2);
                cell.imageName = cell.image;
                row[c] = cell;
            }
            rows.add(row);
            cursor.moveToNext();
        }
        cursor.close();
        return rows.toArray(new Cell[0][]);
    }

    private static void setLanguage(Cell cell, String language, int languageId) {
        cell.language = language;
        cell.languageName = language;
        cell.langName = language;
        cell.languageId = languageId;
        cell.languageIndex = languageId;
    }

    // ---- games ----

    /** The words of the chosen categories ("'ANIMALS','COLOURS'"), in random order. */
    private static ArrayList<Cell> gameWords(CharSequence categories) {
        // categories must already be a SQL list of quoted names, such as "'ANIMALS','COLOURS'". It
        // goes into the query as it is, and is compared case-insensitively through upper().
        String list = categories == null ? "" : categories.toString().trim();
        ArrayList<Cell> words = loadWords(list.isEmpty() ? null : "upper(super_category) in (" + list + ")");
        // No match falls back to every word, so the games still get words when the chosen
        // categories yield none.
        if (words.isEmpty()) {
            words = loadWords(null);
        }
        // Shuffled on each call, so each game draws a different order and callers can just take
        // the first words.
        Collections.shuffle(words);
        return words;
    }

    /** The words whose base-language text is between the level's lengths (all when the level sets none or too few fit). */
    private static ArrayList<Cell> level(ArrayList<Cell> words, int lower, int upper, int needed) {
        // An upper bound of zero or less turns the level off.
        if (upper <= 0) {
            return words;
        }
        ArrayList<Cell> fitting = new ArrayList<>();
        for (Cell cell : words) {
            // Both bounds are inclusive and measure the base-language text in chars.
            if (cell.name.length() >= lower && cell.name.length() <= upper) {
                fitting.add(cell);
            }
        }
        // When fewer than needed fit, the whole list is used. Example: bounds 3 to 5 and 10
        // needed, with 4 fitting, return all words.
        return fitting.size() >= needed ? fitting : words;
    }

    private static ArrayList<Cell> withImage(ArrayList<Cell> words) {
        ArrayList<Cell> list = new ArrayList<>();
        for (Cell cell : words) {
            if (!cell.image.isEmpty()) {
                list.add(cell);
            }
        }
        return list;
    }

    private static ArrayList<Cell> withAudio(ArrayList<Cell> words) {
        ArrayList<Cell> list = new ArrayList<>();
        for (Cell cell : words) {
            if (!cell.audioFile.equals("null")) {
                list.add(cell);
            }
        }
        return list;
    }

    /** Three values (a field of other words) to stand beside a word as wrong options. */
    private static ArrayList<String> others(ArrayList<Cell> words, int wordId, int part) {
        // A copy is shuffled, so the caller's order is left as it was.
        ArrayList<Cell> pool = new ArrayList<>(words);
        Collections.shuffle(pool);
        ArrayList<String> list = new ArrayList<>();
        for (Cell cell : pool) {
            // part 0 takes the target word, 1 the base text, 2 the picture and 3 the audio file.
            String value = part == 0 ? cell.word : part == 1 ? cell.name : part == 2 ? cell.image : cell.audioFile;
            // The word itself and repeated values are skipped. At most three are kept, and fewer
            // when the pool has fewer distinct values.
            if (cell.id != wordId && !list.contains(value) && list.size() < 3) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Question texts come from the base language (name), answers from the target language (word).
     * correctAnswer holds the picture, and optionA and answerAudio the audio file.
     */
    private static Question question(Cell cell) {
        Question question = new Question(cell.id);
        question.word = cell.word;
        question.questionWord = cell.name;
        question.questionText = cell.name;
        question.question = cell.name;
        question.meaning = cell.name;
        question.translation = cell.name;
        question.translationOptionA = cell.name;
        question.detail = cell.word;
        question.answer = cell.word;
        question.answerWord = cell.word;
        question.serbianAnswer = cell.alternateWord;
        question.pronunciation = cell.phonetic;
        question.category = cell.categoryName;
        question.image = cell.image;
        question.imageName = cell.image;
        question.correctAnswer = cell.image;
        question.audioFileName = cell.audioFile;
        question.optionA = cell.audioFile;
        question.answerAudio = question.optionA;
        question.correctOption = cell.name;
        return question;
    }

    /** The picture games' questions: words with a picture, the wrong pictures and wrong words beside each. */
    public static ArrayList<Question> getImageQuestions(int lower, int upper, int total, StringBuffer categories) {
        // Wrong options are drawn from every picture word of the chosen categories, not just those
        // within the level.
        ArrayList<Cell> words = withImage(gameWords(categories));
        ArrayList<Question> list = new ArrayList<>();
        for (Cell cell : level(words, lower, upper, total)) {
            // Stops at total questions; fewer come back when fewer words fit.
            if (list.size() == total) {
                break;
            }
            Question question = question(cell);
            // Three wrong pictures beside the word's picture, and three wrong target words as the
            // other options.
            question.wrongOptions = others(words, cell.id, 2);
            question.wrongAnswers = question.wrongOptions;
            question.otherOptions = others(words, cell.id, 0);
            question.answers = question.otherOptions;
            list.add(question);
        }
        return list;
    }

    /** Three words (in the target language) to stand beside a picture question's word. */
    public static ArrayList<String> getImageAnswers(int lower, int upper, int wordId) {
        // Draws from every word with a picture, whatever the chosen categories or the bounds.
        return others(withImage(loadWords(null)), wordId, 0);
    }

    /** Three pictures to stand beside a question's picture. */
    public static ArrayList<String> getTextImageAnswers(Context context, int lower, int upper, int wordId) {
        // Like getImageAnswers, but returns picture files.
        return others(withImage(loadWords(null)), wordId, 2);
    }

    /** The sound games' questions: words with audio, the wrong meanings and wrong audio beside each. */
    public static ArrayList<Question> getAudioQuestions(int lower, int upper, int total, Context context, StringBuffer categories) {
        getInstance(context);
        // Only words with an audio file; the wrong options come from that same set.
        ArrayList<Cell> words = withAudio(gameWords(categories));
        ArrayList<Question> list = new ArrayList<>();
        for (Cell cell : level(words, lower, upper, total)) {
            if (list.size() == total) {
                break;
            }
            Question question = question(cell);
            question.wrongOptions = others(words, cell.id, 1);
            question.answers = question.wrongOptions;
            // Three wrong audio files, which the sound games use beside the word's own audio.
            question.translationKeys = others(words, cell.id, 3);
            list.add(question);
        }
        return list;
    }

    /** Three meanings (in the base language) to stand beside a sound question's word. */
    public static ArrayList<String> getAudioAnswers(int lower, int upper, int wordId) {
        // Draws from every word with audio, whatever the bounds.
        return others(withAudio(loadWords(null)), wordId, 1);
    }

    /** Three audio files to stand beside a sound question's audio. */
    public static ArrayList<String> getQuestionAnswers(Context context, int wordId) {
        getInstance(context);
        return others(withAudio(loadWords(null)), wordId, 3);
    }

    /** Pronounce It Right: words to say in the target language. */
    public static ArrayList<Question> getSpeechQuestions(int lower, int upper, int total, StringBuffer categories) {
        ArrayList<Question> list = new ArrayList<>();
        // Neither picture nor audio is required here; any word of the chosen categories may be
        // asked.
        for (Cell cell : level(gameWords(categories), lower, upper, total)) {
            if (list.size() == total) {
                break;
            }
            list.add(question(cell));
        }
        return list;
    }

    /** The spelling games' questions: a base-language word of plain letters to spell, asked by its translation. */
    public static ArrayList<Question2> getWordQuestions(int maxLength, int total, Context context, CharSequence categories) {
        getInstance(context);
        ArrayList<Cell> words = new ArrayList<>();
        for (Cell cell : gameWords(categories)) {
            // Only base texts made wholly of letters are kept, so words with spaces, hyphens or
            // digits can't be spelt.
            if (cell.name.matches("\\p{L}+")) {
                words.add(cell);
            }
        }
        ArrayList<Question2> list = new ArrayList<>();
        // A lower bound of 0 leaves just maxLength as the level's limit.
        for (Cell cell : level(words, 0, maxLength, total)) {
            if (list.size() == total) {
                break;
            }
            // The word to spell is the base text and the prompt is the target word.
            list.add(new Question2(cell.id, cell.name, cell.word));
        }
        return list;
    }

    public static ArrayList<Question2> getOptionQuestions(int maxLength, int total, Context context, CharSequence categories) {
        return getWordQuestions(maxLength, total, context, categories);
    }

    /** Image Match: pictures keyed by their file, matched with their word. */
    public static ArrayList<AnswerEntry> getAnswerEntries(int lower, int upper, int count, Context context, CharSequence categories) {
        getInstance(context);
        ArrayList<AnswerEntry> list = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        // Only words with a picture, within the level.
        for (Cell cell : level(withImage(gameWords(categories)), lower, upper, count)) {
            if (list.size() == count) {
                break;
            }
            // Each picture is used once, so two words sharing an image file can't both appear and
            // leave two matching answers.
            if (!images.contains(cell.image)) {
                images.add(cell.image);
                list.add(new AnswerEntry(cell.image, cell.word, cell.word, cell.name, cell.image));
            }
        }
        return list;
    }

    /** The word match games: target-language words matched with their meaning. */
    public static ArrayList<AnswerEntry> getTextMatchEntries(int lower, int upper, int count, Context context, CharSequence categories) {
        getInstance(context);
        ArrayList<AnswerEntry> list = new ArrayList<>();
        for (Cell cell : level(gameWords(categories), lower, upper, count)) {
            if (list.size() == count) {
                break;
            }
            // Keyed by the target word, matched with the base text; no word is removed for a
            // repeated text.
            list.add(new AnswerEntry(cell.word, cell.name, cell.word, cell.name, cell.image));
        }
        return list;
    }

    private static Answer answer(Cell cell) {
        // The option shows the target-language word under the word's id.
        return new Answer(cell.id, cell.word);
    }

    /** Army of Categories: three categories, a word of each to find and six words of other categories. */
    public static ArrayList<Question3> getArmyQuestions(Context context, int lower, int upper, int total, CharSequence categories, ArrayList selected) {
        getInstance(context);
        ArrayList<Question3> list = new ArrayList<>();
        ArrayList<Cell> words = gameWords(categories);
        ArrayList<String> names = new ArrayList<>();
        // Collects the distinct upper-case category names among the chosen words.
        for (Cell cell : words) {
            if (!names.contains(cell.categoryName.toUpperCase(Locale.ENGLISH))) {
                names.add(cell.categoryName.toUpperCase(Locale.ENGLISH));
            }
        }
        // Fewer than three categories with words make this game impossible, so an empty list comes
        // back.
        if (names.size() < 3) {
            return list;
        }
        // All words in random order; it is built once and reshuffled for each question.
        ArrayList<Cell> allWords = gameWords(null);
        for (int q = 0; q < total; q++) {
            Collections.shuffle(names);
            // Three distinct random categories for each of the total questions; the question id is
            // its index.
            ArrayList<String> prompts = new ArrayList<>(names.subList(0, 3));
            Question3 question = new Question3(q, String.join(", ", prompts));
            for (String name : prompts) {
                String shown = findCategoryName(name);
                // Each prompt shows the category's base-language name, or the English name when
                // there is none.
                question.prompts.add(new Answer(q, shown == null ? name : shown));
            }
            Collections.shuffle(words);
            for (String name : prompts) {
                // The first word of each category in the freshly shuffled list becomes that
                // category's right answer, so each question picks at random.
                for (Cell cell : words) {
                    if (cell.categoryName.equalsIgnoreCase(name)) {
                        question.correctAnswers.add(answer(cell));
                        break;
                    }
                }
            }
            for (Cell cell : words) {
                // Up to six wrong answers come first from the chosen words outside the three
                // categories.
                if (question.wrongAnswers.size() < 6 && !prompts.contains(cell.categoryName.toUpperCase(Locale.ENGLISH))) {
                    question.wrongAnswers.add(answer(cell));
                }
            }
            Collections.shuffle(allWords);
            for (Cell cell : allWords) {
                // A word is skipped when it belongs to one of the prompt categories or is already
                // a right or wrong answer.
                boolean used = prompts.contains(cell.categoryName.toUpperCase(Locale.ENGLISH));
                for (Answer answer : question.correctAnswers) {
                    used |= answer.id == cell.id;
                }
                for (Answer answer : question.wrongAnswers) {
                    used |= answer.id == cell.id;
                }
                // Tops the wrong answers up to six from all words. Example: two wrong answers from
                // the chosen words leave four to add here.
                if (question.wrongAnswers.size() < 6 && !used) {
                    question.wrongAnswers.add(answer(cell));
                }
            }
            list.add(question);
        }
        return list;
    }

    /** The active languages other than the base and the target language. */
    private static ArrayList<String> otherLanguages() {
        ArrayList<String> list = new ArrayList<>();
        for (String language : getAllLanguages()) {
            // Column names other than the base and target, shuffled so callers take a random
            // language first.
            if (!column(language).equals(baseColumn()) && !column(language).equals(targetColumn())) {
                list.add(column(language));
            }
        }
        Collections.shuffle(list);
        return list;
    }

    /** The words of a category (or, with none, all words) in a language, as options. */
    private static ArrayList<Answer> answers(String category, String language, int skipId) {
        ArrayList<Answer> list = new ArrayList<>();
        // The language must be a column name; it is bracket-quoted. With category null, all words
        // are read, in random order.
        Cursor cursor = database.rawQuery("select set_id, [" + language + "] from masterword" + (category == null ? "" : " where upper(super_category) = upper(" + sqlString(category) + ")")
                + " order by random()", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String text = parseCell(cursor.getString(1))[0];
            // A skipId of -1 skips nothing. Words with no meaning in the language are dropped.
            if (cursor.getInt(0) != skipId && !text.equals("null")) {
                list.add(new Answer(cursor.getInt(0), text));
            }
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /** Army of Categories, second kind: the target-language words of a category, among words of other languages. */
    public static Question3 getRandomQuestion(int lower, int upper) {
        // The chosen categories, falling back to all categories with words.
        ArrayList<String> names = categoryNames(true);
        if (names.isEmpty()) {
            return null;
        }
        String category = names.get(new java.util.Random().nextInt(names.size()));
        String shown = findCategoryName(category);
        // The question id is the target language's id, which getOptions receives below.
        Question3 question = new Question3(targetId(), shown == null ? category : shown);
        question.prompts.add(new Answer(targetId(), getLanguageName(targetId(), baseColumn())));
        ArrayList<Answer> right = answers(category, targetColumn(), -1);
        // A category with fewer than three target words yields null, not a short question.
        if (right.size() < 3) {
            return null;
        }
        // The first three of the random order are the right answers.
        question.correctAnswers.addAll(right.subList(0, 3));
        question.wrongAnswers.addAll(getOptions(question.correctAnswers.get(0).id, question.id));
        return question;
    }

    /** Six words of the category of a word, in languages other than the target language. */
    public static ArrayList<Answer> getOptions(int wordId, int languageId) {
        ArrayList<Answer> list = new ArrayList<>();
        // A word with no row gives a null category, and then answers draws from all words.
        String category = queryString("select super_category from masterword where set_id = " + wordId);
        ArrayList<String> languages = otherLanguages();
        // The base language comes last, after the shuffled other languages.
        languages.add(baseColumn());
        for (String language : languages) {
            for (Answer answer : answers(category, language, -1)) {
                // Stops at six. A complete list is read for each language, so the first language
                // with six words in the category fills them all. Example: a first language with
                // twenty such words gives all six.
                if (list.size() < 6) {
                    list.add(answer);
                }
            }
        }
        return list;
    }

    /** Army of Categories, third kind: a base-language word, and what it is called in three languages. */
    public static Question3 getRandomOptionQuestion(int lower, int upper) {
        ArrayList<Cell> words = gameWords(null);
        if (words.isEmpty()) {
            return null;
        }
        // The first of a shuffled list of every word, so a random word.
        Cell cell = words.get(0);
        Question3 question = new Question3(cell.id, cell.name);
        ArrayList<String> languages = new ArrayList<>();
        // Target language first, then the other languages in random order.
        languages.add(targetColumn());
        languages.addAll(otherLanguages());
        for (String language : languages) {
            if (question.prompts.size() == 3) {
                break;
            }
            String text = parseCell(queryString("select [" + language + "] from masterword where set_id = " + cell.id))[0];
            if (!text.equals("null")) {
                // Each prompt carries the language's id and its name in the base language; the
                // right answer is the word's text in that language.
                question.prompts.add(new Answer(getLanguageId(language), getLanguageName(getLanguageId(language), baseColumn())));
                question.correctAnswers.add(new Answer(cell.id, text));
            }
        }
        // Fewer than three languages with text for the word yield null.
        if (question.correctAnswers.size() < 3) {
            return null;
        }
        for (String language : languages.subList(0, Math.min(3, languages.size()))) {
            for (Answer answer : answers(null, language, cell.id)) {
                // The cap of 2 × (index + 1) lets each of the first three languages add up to two,
                // counting what earlier languages added. Example: the first adds 2, the second
                // brings the total to 4, the third to 6; a language with fewer words leaves room
                // for the next.
                if (question.wrongAnswers.size() < 6 && question.wrongAnswers.size() < 2 * (languages.indexOf(language) + 1)) {
                    question.wrongAnswers.add(answer);
                }
            }
        }
        return question;
    }

    /** The words of the given ids ("12,15,40") in the target language. */
    public static ArrayList<Answer> getOptionsByIds(String ids) {
        ArrayList<Answer> list = new ArrayList<>();
        // Only digits, commas and whitespace pass, so the text can go into the SQL; an empty
        // string fails and gives an empty list.
        if (!ids.matches("[0-9,\\s]+")) {
            return list;
        }
        Cursor cursor = database.rawQuery("select set_id, [" + targetColumn() + "] from masterword where set_id in (" + ids + ")", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Rows come in the order the query returns them, not necessarily the order of ids. A
            // word with no meaning gives the text "null" here.
            list.add(new Answer(cursor.getInt(0), parseCell(cursor.getString(1))[0]));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
