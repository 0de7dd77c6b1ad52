/*
 * Lists search results as Cell texts with the search word highlighted in HTML. The constructor
 * reads purchase and unlock keys from two preference files once. getView then marks each shown
 * cell unlocked (state 1) when premium, a video unlock or a single-language purchase applies, and
 * colours the row text by that state.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.model.Cell;
import strings.StringHelper;
import app.sync.LanguageManager;

public final class SearchResultAdapter extends BaseAdapter {

    /**
     * Matches the word only after a space; it is used when the word does not start the text.
     */
    public final String spacedWordPattern;
    public String wordPattern = "";
    public boolean premiumPurchased = false;
    public boolean singleLanguagePurchased = false;
    public boolean unlockedAfterVideo = false;
    public final Context context;
    public final ArrayList results;
    public final LayoutInflater inflater;

    public SearchResultAdapter(Context context, ArrayList results, String word, boolean unlocked){

        this.context = context;
        this.results = results;
        // The search word is matched literally inside a capturing group
        wordPattern = "("+Pattern.quote(word)+")";
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        spacedWordPattern = "( "+Pattern.quote(word)+")";
        SharedPreferences sp = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref", Context.MODE_PRIVATE);
        // Either the isPremium key or the subs_for_global_package key unlocks every result.
        premiumPurchased = sp.getBoolean("isPremium", false) || sp.getBoolean("subs_for_global_package", false);

        if(sp.getBoolean("isTargetPurchased", false)){
            System.out.println("Word unlock status in Search list. SP_IS_TARGET_PURCHASED = "+sp.getBoolean("isTargetPurchased", false));
            singleLanguagePurchased = true;
        }

        HashMap<String, Boolean> arrayStorePurchasedLang = new HashMap<String, Boolean>();
        SharedPreferences languageStatus1 = context.getSharedPreferences("purchased_target_language_list", Context.MODE_PRIVATE);

        Map<String,?> keys = languageStatus1.getAll();

        arrayStorePurchasedLang = (HashMap<String, Boolean>) keys;

        if(arrayStorePurchasedLang == null)
            arrayStorePurchasedLang = new HashMap<String, Boolean>();

        // LanguageManager turns the target language id into a key; the mere presence of that key
        // in purchased_target_language_list counts as a purchase, whatever its value.
        if(arrayStorePurchasedLang.get(LanguageManager.getInstance(context).languageKey(sp.getInt("target_language_id", 0))) != null){
            System.out.println("Word unlock status in Search list. arrayStorePurchasedLang = "+(arrayStorePurchasedLang.get(LanguageManager.getInstance(context).languageKey(sp.getInt("target_language_id", 0))) != null));
            singleLanguagePurchased = true;
        }else{

            int targetId = sp.getInt("target_language_id", 0);
            int baseId = sp.getInt("default_language_id", 0);

            // These branches can only set false, so they clear a true value set from
            // isTargetPurchased when the target equals the base language or equals the target
            // saved under vedio_watch_target_language_id.
            if(targetId == baseId){
                singleLanguagePurchased = false;
            }else if(sp.getInt("target_language_id", 0)==sp.getInt("vedio_watch_target_language_id", 0)){
                singleLanguagePurchased = false;
            }
        }

        this.unlockedAfterVideo = unlocked;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = null;

        row = inflater.inflate(R.layout.list_item_games, parent, false);

        TextView tv_game_name = (TextView) row.findViewById(R.id.tv_game_name);
        String firstWord = null;
        String secondWord = null;
        System.out.println("text search : - "+((Cell)results.get(position)).text);
        // Only texts containing [ are split: the part before the first [ is highlighted, and the
        // part after it is later passed to replaceToken.
        if(((Cell)results.get(position)).text.contains("[")){
            String[] split =  ((Cell)results.get(position)).text.split("\\[");
            firstWord = split[0];
            if(firstWord!=null){
                secondWord = split[1];
            }
        }
        System.out.println("Word unlock status in Search list. premiumPurchased = "+premiumPurchased+", isUnlockedAfterVideo = "+unlockedAfterVideo+", singleLangPurchased = "+singleLanguagePurchased);
        // The state is written into the shared Cell, so an unlocked row stays at state 1 for later
        // binds and for other users of the list.
        if(premiumPurchased || unlockedAfterVideo || singleLanguagePurchased){
            ((Cell)results.get(position)).state = 1;
        }
        System.out.println("text search : - "+spacedWordPattern+" - "+wordPattern);
        // Highlight a match at the start, otherwise a match after a space
        String replacedString = firstWord.replaceAll("^(?i)"+wordPattern, "<b><font color='#A99127'>$1</font></b>");

        // Worked example for the word "ca": "Cat" becomes <b><font color='#A99127'>Ca</font></b>t,
        // keeping the text's own case through $1, so this second pass does not run. "the cat"
        // fails the start match, so the space and "ca" are wrapped in green bold.
        if(!replacedString.contains("<font")){
            replacedString = replacedString.replaceAll("(?i)"+spacedWordPattern, "<b><font color='green'>$1</font></b>");
        }
        firstWord = StringHelper.replaceToken(replacedString, "[", secondWord);
        // Locked rows (state 0) use shadow_start for their text colour, and unlocked rows use
        // title_color.
        if(((Cell)results.get(position)).state == 0){
            tv_game_name.setText(Html.fromHtml(firstWord));
            tv_game_name.setTextColor(context.getResources().getColor(R.color.shadow_start));
        }else{
            tv_game_name.setText(Html.fromHtml(firstWord));
            tv_game_name.setTextColor(context.getResources().getColor(R.color.title_color));
        }
        return row;
    }

}
