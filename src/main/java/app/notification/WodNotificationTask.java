/*
 * Builds and posts a "word of the day" notification as an AsyncTask. The constructor reads the
 * saved language names and category from shared preferences. doInBackground loads localized
 * message strings, settles on a category (the saved one if it still has words, otherwise a random
 * pick), queries one random sample word for it and parses its base and target meanings into a
 * Cell. onPostExecute, which AsyncTask runs only after doInBackground returns, reads the strings,
 * categoryName, wordOfTheDay and targetLanguageName fields that step filled in. It then posts a
 * notification that opens SplashActivity with the word as extras.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import app.sync.AppDatabase;
import app.sync.LanguageManager;

import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import app.model.CategoryItem2;
import app.model.Cell;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public final class WodNotificationTask extends AsyncTask<Void, Void, Void>
{
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    public final Context context;
    public String targetLanguageName;
    public String categoryName;
    public String baseLanguageName;
    /**
     * Localized texts keyed by the message keys listed in doInBackground; onPostExecute reads the
     * title, message template and "all" label from it.
     */
    public HashMap strings;
    /**
     * Candidate category names from which one is drawn at random.
     */
    public ArrayList replaceWords;
    public ArrayList wordRecords;
    public Cell wordOfTheDay;
    public ArrayList messageKeys;


    /**
     * Missing preferences default to "", so the later emptiness checks treat an unset category as
     * "no saved category".
     */
    public WodNotificationTask(Context con) {
        this.replaceWords = null;
        this.targetLanguageName = null;
        this.baseLanguageName = null;
        this.categoryName = null;
        this.wordRecords = null;
        this.wordOfTheDay = null;
        this.context = con;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = con.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        this.prefsEditor = this.prefs.edit();
        this.targetLanguageName = this.prefs.getString("target_language_name", "");
        this.categoryName = this.prefs.getString("wordOfTheDayCategoryName", "");
        this.baseLanguageName = this.prefs.getString("base_language_name", "");
        this.wordOfTheDay = new Cell();
    }

////////// doInBackground function start   ///////////

    @Override
    public Void doInBackground(Void... params)
    {
        System.out.println("notification WodGenerateNotification");
        this.strings = new HashMap();
        this.messageKeys = new ArrayList();
        this.messageKeys.add("msgWordOfTheDay");
        this.messageKeys.add("lblAppName");
        this.messageKeys.add("lblsettingIsCalled");
        this.messageKeys.add("lblSettingIn");
        this.messageKeys.add("lblWodNotificationMessage");
        this.messageKeys.add("lblNotificationButtonAll");
        // The database result replaces the empty map created above.
        this.strings = AppDatabase.getInstance(this.context).getStringValues(this.messageKeys);

        // Breaking to this label jumps past the whole try block, so the saved categoryName is kept
        // and no random pick happens.
        pickCategory:
        try {
            if (this.categoryName != null && !this.categoryName.equalsIgnoreCase("")) {
                // a non-zero result keeps the saved category and skips picking a random one
                if (LanguageManager.getInstance(this.context).getCategoryCount(this.context, this.categoryName) != 0) {
                    break pickCategory;
                }
                // The saved category has no words, so every category whose selected flag is 0 is
                // marked checked and stored, and the preferences are reset to the "all categories"
                // setting; control then falls through to the random pick below.
                this.wordRecords = new ArrayList<>();
                AppDatabase.getInstance(this.context);
                this.wordRecords = AppDatabase.getUserCategories();
                if (this.wordRecords != null && this.wordRecords.size() > 0) {
                    for (int i = 0; i < this.wordRecords.size(); i++) {
                        if (((CategoryItem2) this.wordRecords.get(i)).selected == 0) {
                            ((CategoryItem2) this.wordRecords.get(i)).checked = true;
                        }
                    }
                    AppDatabase.getInstance(this.context);
                    AppDatabase.setWodActiveStates(this.wordRecords);
                    this.prefsEditor.putBoolean("sp_show_wod_notification", true);
                    this.prefsEditor.putString("sp_word_of_the_day_local_group_cat_name", (String) this.strings.get("lblNotificationButtonAll"));
                    this.prefsEditor.putString("wordOfTheDayCategoryName", "");
                    this.prefsEditor.putBoolean("WOD_CATEGORY_SETTING_CHNAGE", true);
                    this.prefsEditor.putInt("wordOfTheDayCategoryId", 0);
                    this.prefsEditor.putBoolean("categoryclicked", true);
                    this.prefsEditor.putBoolean("wod_non_category_selected", false).apply();
                    this.prefsEditor.commit();
                }
            }

            AppDatabase.getInstance(this.context);
            // With a user_category table, only categories whose selected flag is 1 are candidates;
            // without it, every category name is.
            if (AppDatabase.tableExists("user_category")) {
                this.wordRecords = new ArrayList();
                AppDatabase.getInstance(this.context);
                this.wordRecords = AppDatabase.getUserCategories();
                if (this.wordRecords == null || this.wordRecords.size() <= 0) {
                    this.replaceWords = new ArrayList();
                    LanguageManager.getInstance(this.context);
                    this.replaceWords = LanguageManager.getCategoryNames(this.context);
                    // nextInt on an empty list throws IllegalArgumentException, which the catch
                    // below absorbs, leaving categoryName unchanged.
                    this.categoryName = (String) this.replaceWords.get(new Random().nextInt(this.replaceWords.size()));
                } else {
                    this.replaceWords = new ArrayList();
                    // For example, records with selected values 1, 0, 1 yield two names, and
                    // nextInt(2) returns index 0 or 1. If no record has selected == 1, the list is
                    // empty and the pick throws as above.
                    for (int i2 = 0; i2 < this.wordRecords.size(); i2++) {
                        if (((CategoryItem2) this.wordRecords.get(i2)).selected == 1) {
                            this.replaceWords.add(((CategoryItem2) this.wordRecords.get(i2)).categoryName);
                        }
                    }
                    System.out.println("replace words : " + this.replaceWords.size());
                    this.categoryName = (String) this.replaceWords.get(new Random().nextInt(this.replaceWords.size()));
                }
            } else {
                this.replaceWords = new ArrayList();
                LanguageManager.getInstance(this.context);
                this.replaceWords = LanguageManager.getCategoryNames(this.context);
                this.categoryName = (String) this.replaceWords.get(new Random().nextInt(this.replaceWords.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Wodcategoryname : " + this.categoryName + "targetLang : " + this.targetLanguageName + "baselang :- " + this.baseLanguageName);
        System.out.println("notification WodGenerateNotification");
        String categoryName = this.categoryName;
        String baseLang = this.baseLanguageName;
        String targetLang = this.targetLanguageName;

        LanguageManager.getInstance(this.context);
        String vocabularyWord;
        // The language names are used as column names of masterword, so they are spliced in with
        // backticks; only the category value is bound as a parameter.
        vocabularyWord = "select set_id , `" + baseLang + "`, `" + targetLang + "` from masterword where is_sample = 1 ";

        // Rows whose meaning is recorded as null in either language are excluded.
        vocabularyWord = vocabularyWord + " and `" + baseLang + "` not like 'meaning=null|phonetic%'  and `" + targetLang + "` not like 'meaning=null|phonetic%' ";

        // Uppercasing with Locale.ENGLISH keeps the match against super_category independent of
        // the device locale. An empty category adds no filter, so any sample word can be chosen.
        String upperCase = categoryName.toUpperCase(Locale.ENGLISH);
        String[] queryArgs = null;
        if (upperCase != null && !upperCase.equalsIgnoreCase("")) {
            vocabularyWord = vocabularyWord + " and super_category = ? ";
            queryArgs = new String[]{upperCase};
        }
        // LIMIT 1 means the loop below runs at most once.
        vocabularyWord = vocabularyWord + " ORDER BY RANDOM () LIMIT 1";
        System.out.println("WODCategoryName:- " + vocabularyWord);

        String target = null, base = null;
        Cell vocabularyWord2 = null;
        try {
            Cursor allWords = LanguageManager.database.rawQuery(vocabularyWord, queryArgs);
            allWords.moveToFirst();

            // An empty result leaves the cursor after the last row, so the loop is skipped and
            // vocabularyWord2 stays null, which suppresses the notification.
            while (!allWords.isAfterLast()) {
                // A value such as "meaning=dom|phonetic=dom" splits on "|" to "meaning=dom" and
                // then on "=" to "dom". A value without "|" leaves base null.
                if (allWords.getString(1).contains("|")) {
                    String baseMeaning = allWords.getString(1).split("\\|")[0];
                    if (baseMeaning != null) {
                        base = baseMeaning.split("=")[1];
                    }
                }
                if (allWords.getString(2).contains("|")) {
                    String targetMeaning = allWords.getString(2).split("\\|")[0];
                    if (targetMeaning != null) {
                        target = targetMeaning.split("=")[1];
                    }
                }
                vocabularyWord2 = new Cell(allWords.getInt(0), base, target);
                System.out.println("word data :-  " + allWords.getInt(0) + " , " + base + ", " + target);

                allWords.moveToNext();
            }
            allWords.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.wordOfTheDay = vocabularyWord2;
        // Replaces the stored name with the name looked up from the target language id and the
        // base language name; this value fills the "$" placeholder in the message.
        if (this.targetLanguageName != null) {
            this.targetLanguageName = LanguageManager.getInstance(this.context).getLanguageName(this.prefs.getInt("target_language_id", 0), this.prefs.getString("base_language_name", ""));
        }
        System.out.println("targetLang: " + this.targetLanguageName);
        return null;

    } //doInBackground function end




    @Override
    public void onPostExecute(Void res) {
        super.onPostExecute(res);
        // wordOfTheDay is null when no row matched or the query threw.
        if (this.wordOfTheDay != null) {
            AppDatabase.getAnalyticsInstance(this.context).logEvent("wod_notification_count");
            NotificationManager mNM = (NotificationManager) this.context.getSystemService("notification");
            String strMsg = (String) this.strings.get("lblWodNotificationMessage");
            if (strMsg != null) {
                // "@", "#" and "$" are replaced by the word, its translation and the language
                // name, every occurrence each. String.replace throws NullPointerException if a
                // replacement is null, for example a translation left null by a value without "|".
                strMsg = strMsg.replace("@", this.wordOfTheDay.wordName).replace("#", this.wordOfTheDay.translation).replace("$", this.targetLanguageName);
            } else {
                strMsg = "'" + this.wordOfTheDay.wordName + "' is called ' " + this.targetLanguageName + "!";
            }
            Intent intent = new Intent().setClass(this.context, SplashActivity.class);
            // 335544320 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP. NEW_TASK is needed to
            // start an activity from a non-activity context.
            intent.addFlags(335544320);
            System.out.println("WOD word:- " + this.wordOfTheDay.wordName + " & id:- " + this.wordOfTheDay.wordId);
            intent.putExtra("categoryName", "Word of the day");
            intent.putExtra("wordName", this.wordOfTheDay.wordName);
            System.out.println("Wod category name : = " + this.wordOfTheDay.wordName);
            intent.putExtra("wordId", this.wordOfTheDay.wordId);
            System.out.println("Wod put category name : = " + this.categoryName);
            intent.putExtra("wordCategoryName", this.categoryName);
            intent.putExtra("fromWod", true);
            this.prefsEditor.putBoolean("word_of_the_day_dialog_showed", false).apply();
            // FLAG_UPDATE_CURRENT (134217728) with request code 0 makes each new notification
            // overwrite the extras of the previous PendingIntent. From API 31 a mutability flag is
            // required, so FLAG_IMMUTABLE (67108864) is added.
            PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, intent, Build.VERSION.SDK_INT >= 31 ? 67108864 | 134217728 : 134217728);
            // Notification channels exist only from API 26; on older versions the channel id
            // passed to the builder is ignored.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("Language local notification", "Word of the day", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Word of the day");
                channel.enableLights(true);
                channel.setLightColor(ContextCompat.getColor(this.context, R.color.bg_action_bar));
                channel.enableVibration(true);
                mNM.createNotificationChannel(channel);
            }
            // The channel id must match the one created above, or the notification is not shown on
            // API 26 and later.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.context, "Language local notification");
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setSmallIcon(R.drawable.android_l_logo);
            mBuilder.setTicker("Speak Russian");
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.logo));
            mBuilder.setAutoCancel(true);
            mBuilder.setContentTitle((CharSequence) this.strings.get("msgWordOfTheDay"));
            mBuilder.setContentText(strMsg);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText("" + strMsg);
            mBuilder.setStyle(bigTextStyle);
            android.app.Notification notification2 = mBuilder.build();
            NotificationManager mNotificationManager = (NotificationManager) this.context.getSystemService("notification");
            // The fixed id 100 makes each new word of the day replace the previous notification
            // instead of adding another.
            mNotificationManager.notify(100, notification2);

        } else {
            System.out.println("WOD word:- word empty ");
        }
    }
}
