/*
 * Lists the languages a user can pick as target in a RecyclerView. The constructor loads purchase
 * records into a LanguageStore, opens the preferences file and an editor that
 * ListItemClickListener later writes through, and clears CHANGE_CALL_SELECT_TARGET_LANG. Binding
 * shows the display name, the base name with every word capitalized, a lock image when the store
 * holds no record of the language, and a random background colour. It also attaches a mode-0
 * ListItemClickListener, which carries out the selection.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.LanguageStore;
import app.model.LanguageItem;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LanguageListAdapter extends RecyclerView.Adapter {
    public final ArrayList<LanguageItem> items;
    public final String fromPage;
    public final Context context;
    public final LanguageStore languageChecker;
    public final int[] itemColors;
    public final LayoutInflater inflater;
    public final Random random;
    public final HashMap<String, String> labels;
    public final ActionBarHomeActivity activity;
    public final SharedPreferences prefs;
    /**
     * Not final because ListItemClickListener swaps in a fresh editor before one of its writes.
     */
    public SharedPreferences.Editor prefsEditor;

    public LanguageListAdapter(ArrayList itemsParam, Context contextParam, String fromPage) {
        context = contextParam;
        items = itemsParam;
        this.fromPage = fromPage;
        languageChecker = new LanguageStore(contextParam, 0);
        languageChecker.loadRecords(contextParam);
        prefs = contextParam.getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0);
        prefsEditor = prefs.edit();
        inflater = (LayoutInflater) contextParam.getSystemService("layout_inflater");
        // Created with new and used only as the receiver of setSpannableFontText when a click
        // picks the base language.
        activity = new ActionBarHomeActivity();

        prefsEditor.putBoolean("CHANGE_CALL_SELECT_TARGET_LANG", false).apply();

        itemColors = new int[]{R.color.item1_color, R.color.item2_color, R.color.item3_color,
                R.color.item4_color, R.color.item5_color, R.color.item6_color, R.color.item7_color,
                R.color.item8_color, R.color.item9_color, R.color.item10_color, R.color.item11_color,
                R.color.item12_color, R.color.item13_color, R.color.item14_color};
        random = new Random();
        // Label texts by key; the click listener reads lblSelectDiffLangMsg from here.
        labels = ActionBarHomeActivity.loadSettingsMap();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder allpurposeAdapter, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) allpurposeAdapter;
        languageViewHolder.nameText.setText(items.get(position).displayName);

        // Capitalize every word of the base language name
        String baseLangName = items.get(position).baseName;
        StringBuffer baseName = new StringBuffer();
        // Each run of letters counts as one word, and other characters are copied unchanged, e.g.
        // "new zealand-english" becomes "New Zealand-English".
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(baseLangName);

        while (matcher.find()) {
            matcher.appendReplacement(baseName,
                    matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        matcher.appendTail(baseName);
        languageViewHolder.baseNameText.setText(baseName.toString());

        languageViewHolder.watchVideoImage.setImageResource(R.drawable.unlock_dialog);

        // The name is upper-cased under Locale.ENGLISH, so the lookup does not depend on the
        // device locale (Turkish rules would map 'i' to a dotted capital).
        String languageUpperCase = items.get(position).name.toUpperCase(Locale.ENGLISH);
        boolean isPurchased = languageChecker.containsLanguage(languageUpperCase);

        if (!isPurchased) {
            languageViewHolder.watchVideoImage.setVisibility(View.VISIBLE);
        } else {
            languageViewHolder.watchVideoImage.setVisibility(View.INVISIBLE);
        }

        // This overrides the purchase result for the one language stored under the video-watch
        // key. Its lock stays hidden until the trial-over flag is set. Then the lock shows and the
        // key is reset to 0, which ends the override.
        int vedioWatchedLanguageId = prefs.getInt("vedio_watch_target_language_id", 0);
        if (items.get(position).id == vedioWatchedLanguageId) {
            if (prefs.getBoolean("VEDIO_WATCH_TRIAL_OVER_CHECKED_SPLASH", false)) {
                languageViewHolder.watchVideoImage.setVisibility(View.VISIBLE);
                prefsEditor.putInt("vedio_watch_target_language_id", 0).apply();
            } else {
                languageViewHolder.watchVideoImage.setVisibility(View.INVISIBLE);
            }
        }

        // A colour is drawn on every bind, so a row's background can change each time it is
        // rebound.
        int randomColor = itemColors[random.nextInt(itemColors.length)];
        System.out.println("color : " + randomColor);

        // Positions are never negative, so every row reaches one of the setBackgroundResource
        // calls.
        if (position == 0) {
            languageViewHolder.itemLayout.setBackgroundResource(randomColor);
        } else {
            int modulo = position % 2;
            if (modulo == 1 || modulo == 0) {
                languageViewHolder.itemLayout.setBackgroundResource(randomColor);
            }
        }

        // Mode 0 selects the listener's language branch, which casts the owner back to this
        // adapter.
        languageViewHolder.itemLayout.setOnClickListener(new ListItemClickListener(this, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup allpurposeAdapter, int viewType) {
        return new LanguageViewHolder(inflater.inflate(R.layout.list_item, allpurposeAdapter, false));
    }

}
