/*
 * Binds a category's words into RecyclerView rows, deciding for each row whether the word is
 * unlocked and which controls to show. Unlock state comes from shared preferences and from a video
 * unlock passed to the constructor. The preferences cover a premium purchase or global
 * subscription, a target-language purchase and a per-language purchase list. The result is written
 * into each Cell's unlocked field, which WordItemClickListener later reads to choose between
 * opening the editor and showLockedWordDialog. Images load through Picasso from a local file under
 * the extraction path when one exists, otherwise from a remote bucket. Flags such as isPremium and
 * isTargetUnlocked are fields that are reassigned during binding, not locals.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceHelper;
import app.sync.LanguageManager;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.russian.R;
import com.seltavik.ld.lang.subscription.ui.NewSubscriptionsActivity;

import logging.LogUtils;

import app.util.StringUtils;

import app.text.QueryBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.billing.LanguageConfig;

import app.model.Cell;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import interfaces.SnackbarHelper;

import app.ui.DrawableUtils;

public final class WordsAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public boolean isAudioEnabled = false;
    public boolean isFreeAccess = false;
    public boolean isLocked = false;
    public boolean isPremium = false;
    public boolean isTargetLanguage = false;
    public boolean isTargetUnlocked = false;
    public boolean isUnlockedAfterVideo = false;
    public boolean isUserCategory = false;
    public boolean isWordPurchased = false;
    public AlertDialog lockDialog;
    public final HashMap labels;
    public MediaPlayer mediaPlayer;
    public SharedPreferences.Editor prefsEditor;
    public final ArrayList wordList;
    /**
     * Built once in the constructor as the extraction path followed by "voice/". Word images are
     * looked up under this directory as well.
     */
    public final String voiceDirectory;
    public final SharedPreferences prefs;
    public final Context context;
    public final SnackbarHelper categoryStore;
    public final ActionBarHomeActivity homeActivity;
    public final HashMap translations;
    public final int categoryId;
    /**
     * When false, tapping a locked word skips the dialog and goes straight to the subscription
     * page, provided the internet check passes.
     */
    public boolean showLockDialog = true;
    public boolean turboPlayActive = false;

    public WordsAdapter(ArrayList arrayList, Context context, boolean isUserCategory,
                        int categoryId, boolean isFreeAccess, HashMap labels,
                        boolean isUnlockedAfterVideo, boolean showLockDialog,
                        SnackbarHelper categoryStore) {
        new HashMap();
        this.wordList = arrayList;
        this.context = context;
        this.categoryId = categoryId;
        this.isUserCategory = isUserCategory;
        this.isFreeAccess = isFreeAccess;
        this.showLockDialog = showLockDialog;
        this.labels = labels;
        this.categoryStore = categoryStore;
        this.prefs = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        // Read only here, so a later change to the extraction path does not reach an adapter that
        // already exists.
        this.voiceDirectory = prefs.getString("extractionPath", "") + "voice/";
        this.inflater = LayoutInflater.from(context);
        new HashMap();
        this.homeActivity = new ActionBarHomeActivity();
        this.isUnlockedAfterVideo = isUnlockedAfterVideo;
        this.translations = ActionBarHomeActivity.loadSettingsMap();
        int i = 0;
        // Compares the app's language name, ignoring case, with the first 13 supported language
        // names. A match sets isTargetLanguage, which later hides audio for new words. The loop
        // does not stop early, so a match at any of the 13 positions counts.
        while (i < 13) {
            if (ResourceHelper.languageName.equalsIgnoreCase(LanguageConfig.supportedLanguages[i])) {
                this.isTargetLanguage = true;
            }
            i++;
        }
    }

    /**
     * Called from WordItemClickListener when the edit button of a locked word is tapped. Whenever
     * the network is connected, the context must be a WordsActivity, because it is cast to request
     * a rewarded ad before anything else happens.
     */
    public static void showLockedWordDialog(WordsAdapter adapter) {
        Context context = adapter.context;
        if (ResourceHelper.isNetworkConnected(context)) {
            ((WordsActivity) context).showRewardedAd();
        }
        if (adapter.showLockDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Button and message texts come from the labels map, with "@" stripped from the
            // message and from the watch button text. The premium-labelled positive button uses
            // code 0 and the watch-labelled negative button uses code 1, and both are handled by
            // LockedWordDialogListener.
            builder.setCancelable(true).setTitle((CharSequence) adapter.labels.get("lblLockedContent")).setMessage(((String) adapter.labels.get("msgLockedContentwithWatchVideo")).replaceAll("@", "")).setPositiveButton((CharSequence) adapter.labels.get("lblPremium"), new LockedWordDialogListener(adapter, 0));
            builder.setNegativeButton(((String) adapter.labels.get("lblWatchNow")).replaceAll("@", ""), new LockedWordDialogListener(adapter, 1));
            adapter.lockDialog = builder.show();
            ((Button) adapter.lockDialog.findViewById(android.R.id.button1)).setTransformationMethod(null);
            ((Button) adapter.lockDialog.findViewById(android.R.id.button2)).setTransformationMethod(null);
            adapter.lockDialog.show();
            return;
        }
        // Without the dialog, the user goes directly to the subscription page, but only if the
        // internet check passes. If it fails, nothing more happens here.
        ActionBarHomeActivity.isInterstitialLoaded = true;
        if (ResourceHelper.isInternetAvailable(context, Boolean.TRUE, (String) adapter.translations.get("msgInternetErrorAlert"))) {
            AppDatabase.getAnalyticsInstance(ActionBarHomeActivity.mainActivity).getClass();
            AppDatabase.logContentSelection("user_action", "premium_page_clicked", "from_words_detail");
            Intent intent = new Intent(context, NewSubscriptionsActivity.class);
            // fromPage tells the subscription screen which page the user came from.
            intent.putExtra("fromPage", "Locked Word");
            context.startActivity(intent);
            return;
        }
    }

    @Override
    public int getItemCount() {
        return this.wordList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WordViewHolder holder2 = (WordViewHolder) holder;
        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder("directory of image dir : ");
        LogUtils.appendAndPrint(builder, voiceDirectory, out);
        holder2.profileImage.setVisibility(0);
        // A new editor is created on every bind and kept in the field.
        prefsEditor = prefs.edit();
        int wordId = ((Cell) this.wordList.get(position)).wordId;
        AppDatabase userDatabase = AppDatabase.getInstance(this.context);
        userDatabase.getClass();

        final Context ctx = this.context;

        // Whether the word is marked as favourite
        this.isWordPurchased = AppDatabase.isKeyTagExist(wordId);

        // Premium purchase or subscription to the global package
        this.isPremium = this.prefs.getBoolean("isPremium", false) ||
                this.prefs.getBoolean("subs_for_global_package", false);

        // Target language purchase flag
        if (this.prefs.getBoolean("isTargetPurchased", false)) {
            System.out.println("Word unlock status in Words list. SP_IS_TARGET_PURCHASED = " + this.prefs.getBoolean("isTargetPurchased", false));
            // isTargetUnlocked is a field that is only set in this block and the one below. A true
            // value left by an earlier bind therefore persists unless the else branch below clears
            // it.
            this.isTargetUnlocked = true;
        }

        // Purchased single language packages
        HashMap purchasedLanguages = new HashMap();
        SharedPreferences singleLangPrefs = ctx.getSharedPreferences("purchased_target_language_list", 0);
        Map singleLangMap = singleLangPrefs.getAll();
        // getAll returns every entry in the purchased-language preference file. The target
        // language counts as purchased when its key is present, whatever value is stored under it.
        purchasedLanguages = (HashMap) singleLangMap;
        if (singleLangMap == null) {
            purchasedLanguages = new HashMap();
        }

        LanguageManager langMgr = LanguageManager.getInstance(ctx);
        int targetId = this.prefs.getInt("target_language_id", 0);
        langMgr.getClass();
        // The current target language id is turned into the key format used in that file.
        String langKey = LanguageManager.getLanguageKey(targetId);

        Boolean isInMap = purchasedLanguages.get(langKey) != null ? true : false;

        if (isInMap) {
            LanguageManager currentLangMgr = LanguageManager.getInstance(ctx);
            int currentId = this.prefs.getInt("target_language_id", 0);
            currentLangMgr.getClass();
            System.out.println("Word unlock status in Words list. arrayStorePurchasedLang = " + (purchasedLanguages.get(LanguageManager.getLanguageKey(currentId)) != null ? Boolean.TRUE : Boolean.FALSE));
            this.isTargetUnlocked = true;
        } else {
            // The default language or the one unlocked by a watched video does not count as purchased
            int currentTargetId = this.prefs.getInt("target_language_id", 0);
            int defaultId = this.prefs.getInt("default_language_id", 0);
            int videoId = this.prefs.getInt("vedio_watch_target_language_id", 0);

            // The flag is cleared only when the target is the default language or the
            // video-unlocked one. For any other unpurchased language, the previous value is kept.
            if (currentTargetId == defaultId || currentTargetId == videoId) {
                this.isTargetUnlocked = false;
            }
        }
        SnackbarHelper categoryStore = this.categoryStore;
        boolean userCategory = this.isUserCategory;
        if (userCategory) {
            // The long-press listener is set only for user categories while categoryStore is
            // empty. Other rows get no new long-click listener here.
            if (categoryStore.size() == 0) {
                View.OnLongClickListener longClickListener = new WordLongClickListener(this, wordId, position);
                holder2.itemView.setOnLongClickListener(longClickListener);
            }
        }

        int rowParity = position % 2;
        holder2.titleLayout.setBackgroundResource(R.color.activity_bg_white_dark_grey);
        holder2.profileImage.setImageBitmap(null);
        // A null or empty image name leads to the default image with the view disabled, so it
        // cannot be tapped.
        if (((Cell) this.wordList.get(position)).imageName != null && !((Cell) this.wordList.get(position)).imageName.toString().equalsIgnoreCase("")) {
            File imageFile = new File(QueryBuilder.newBuilder(this.voiceDirectory).append(((Cell) this.wordList.get(position)).imageName).toString());
            // A local copy under the extraction path is preferred. Without one, the image is
            // fetched from the remote bucket.
            if (imageFile.exists()) {
                RequestCreator fileRequest = Picasso.get().load(imageFile);
                // The "WordImages" tag groups these Picasso requests so they can be paused or
                // cancelled together by tag.
                fileRequest.tag("WordImages");
                fileRequest.into(holder2.profileImage, new WordImageCallback(this, holder2, 7));
            } else {
                // Spaces are escaped for the URL, so "red apple.png" becomes "red%20apple.png".
                String imageUrl = "https://storage.googleapis.com/sample_media_bucket/"
                        + ((Cell) this.wordList.get(position)).imageName.replaceAll(" ", "%20");
                out = System.out;
                out.println("url :" + imageUrl);
                RequestCreator urlRequest = Picasso.get().load(imageUrl);
                urlRequest.tag("WordImages");
                urlRequest.into(holder2.profileImage, new WordImageCallback(this, holder2, 9));
            }

            (new Handler()).postDelayed(new app.listeners.DelayedViewRunnable(18, this, holder2), 1500L);
            holder2.profileImage.setOnClickListener(new ClickListener(this, position, 1));
        } else {
            holder2.profileImage.setImageDrawable(DrawableUtils.loadDrawable(this.context, R.drawable.default_image));
            holder2.profileImage.setEnabled(false);
        }

        // The favourite flag is rewritten from the database on every bind.
        if (this.isWordPurchased) {
            ((Cell) this.wordList.get(position)).favourite = true;
        } else {
            ((Cell) this.wordList.get(position)).favourite = false;
        }

        Cell word = (Cell) this.wordList.get(position);
        String wordText = word.name;
        holder2.wordText.setText(wordText);
        out = System.out;
        out.println("Word unlock status in WordsList. premiumPurchased = " + this.isPremium
                + ", isUnlockedAfterVideo = " + this.isUnlockedAfterVideo
                + ", singleLangPurchased = " + this.isTargetUnlocked);
        // Any one of the three sources unlocks the word. This bind never sets unlocked back to 0,
        // so a word unlocked earlier stays unlocked here.
        if (this.isPremium || this.isUnlockedAfterVideo || this.isTargetUnlocked) {
            word.unlocked = 1;
        }

        boolean targetLanguage = this.isTargetLanguage;
        View speechLayout = holder2.speechRecogLayout;
        ImageView audioButton = holder2.audioButton;
        // && binds tighter than ||, so audio and speech are hidden either for a new word in a
        // target language or when the audio file is the literal string "null". The value 8 is GONE
        // and 0 is VISIBLE.
        if (targetLanguage && word.newWordStatus == 1 || ((Cell) this.wordList.get(position)).audioFile.equalsIgnoreCase("null")) {
            audioButton.setVisibility(8);
            speechLayout.setVisibility(8);
        } else {
            audioButton.setVisibility(0);
            speechLayout.setVisibility(0);
        }

        if (this.isFreeAccess) {
            LanguageManager languageManager = LanguageManager.getInstance(this.context);
            int languageId = prefs.getInt("target_language_id", 0);
            languageManager.getClass();
            // With free access, speech is hidden when the target language is not installed, and
            // the category lookup is skipped.
            if (!LanguageManager.isLanguageInstalled(languageId)) {
                speechLayout.setVisibility(8);
            }
        } else {
            System.out.println("is exist :- " + categoryStore.size() + ", " + userCategory);

            // The category lookup is skipped only for a user category whose categoryStore is
            // empty.
            if (categoryStore.size() != 0 || !userCategory) {
                LanguageManager categoryManager = LanguageManager.getInstance(this.context);
                categoryManager.getClass();
                String categoryType = "'super category'";
                if (userCategory) {
                    categoryType = "'user category'";
                }

                String categoryName = null;
                SQLiteDatabase database = LanguageManager.database;
                if (database != null) {
                    // Reads the English column, so the category name can be compared with
                    // "numbers" in English whatever the user's language.
                    String query = StringUtils.concatStrings("select [english] from category where type = ", categoryType, " and cat_id = ")
                            .append(this.categoryId).toString();

                    Cursor cursor = null;
                    try {
                        cursor = LanguageManager.database.rawQuery(query, null);
                        cursor.moveToFirst();
                        // Keeps the last matching row. With no rows or a failed query, the name
                        // stays null and the speech visibility is left unchanged.
                        while (!cursor.isAfterLast()) {
                            categoryName = cursor.getString(0);
                            cursor.moveToNext();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if ("numbers".equalsIgnoreCase(categoryName)) {
                    speechLayout.setVisibility(8);
                }
            }

            LanguageManager languageManager = LanguageManager.getInstance(this.context);
            int languageId = this.prefs.getInt("target_language_id", 0);
            languageManager.getClass();
            // Also for paid access, speech is hidden when the target language is not installed, on
            // top of the numbers rule.
            if (!LanguageManager.isLanguageInstalled(languageId)) {
                speechLayout.setVisibility(8);
            }
        }

        TextView renderingText = holder2.renderingText;
        TextView phoneticText = holder2.phoneticText;
        // Locked rows override the visibility chosen above. The audio button stays visible with a
        // lock icon, both texts become "...", and speech is hidden.
        if (!this.isFreeAccess && word.unlocked != 1) {
            renderingText.setText("...");
            phoneticText.setText("...");
            audioButton.setVisibility(0);
            speechLayout.setVisibility(8);
            audioButton.setImageDrawable(DrawableUtils.loadDrawable(this.context, R.drawable.ic_lock));
        } else {
            audioButton.setImageDrawable(DrawableUtils.loadDrawable(this.context, R.drawable.ic_audio_new));
            phoneticText.setText(word.phonetic);
            ActionBarHomeActivity home = this.homeActivity;
            String rendering = word.rendering;
            home.getClass();
            // Rendering text is set through ActionBarHomeActivity's static helper with this
            // context, while the phonetic text is set directly.
            ActionBarHomeActivity.setConditionalFontText(this.context, renderingText, rendering);
        }

        System.out.println("word phonetic is :- " + word.phonetic + "---" + phoneticText.getText().toString());

        // Passes the word as holder, the word id as position and action 2, so
        // WordItemClickListener takes its editor branch.
        View.OnClickListener editListener = new WordItemClickListener(this, word, wordId, 2);
        holder2.editButton.setOnClickListener(editListener);

        Context iconContext;
        int iconRes;
        if (((Cell) this.wordList.get(position)).favourite) {
            iconContext = this.context;
            iconRes = R.drawable.favourite_on;
        } else {
            iconContext = this.context;
            iconRes = R.drawable.favourite_off;
        }

        Drawable favouriteIcon = DrawableUtils.loadDrawable(iconContext, iconRes);
        ImageView ratingButton = holder2.ratingButton;
        ratingButton.setImageDrawable(favouriteIcon);
        // These listeners are set again on every bind, so a recycled row acts on the word it now
        // shows.
        ratingButton.setOnClickListener(new FavouriteToggleListener(this, word, position, holder2));
        audioButton.setOnClickListener(new ActionClickListener(this, word, holder2, 1));
        android.view.View.OnClickListener audioLayoutListener = new AudioAreaClickListener(2, this, holder2);
        holder2.audioLayout.setOnClickListener(audioLayoutListener);
        ActionClickListener outsideImage = new ActionClickListener(this, word, holder2, 0);
        holder2.outsideImage.setOnClickListener(outsideImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordViewHolder(this.inflater.inflate(R.layout.list_item_words, parent, false));
    }
}
