/*
 * Keeps two things in one preferences file: a Boolean per language telling whether it is shown,
 * and an Integer under an "order_" prefix giving each language's card position. load splits the
 * stored entries into selections and nameMap and rebuilds selectedList in position order. save
 * clears the file and writes both sets back from selections and selectedList. Rewriting the order
 * takes open, then insertLanguage for each language, then close.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The languages offered in Potpurri and whether each is shown (by name in upper case), and the order of the
 * language cards, kept in the preferences file "potpurri_language_selection".
 */
public final class LanguageSelectionStore {
    public final Context context;
    public HashMap<String, Boolean> selections = new HashMap<>();
    /**
     * languageMap is the same map object as selections, so a change through either shows in both;
     * load clears the map instead of replacing it, which keeps them shared.
     */
    public HashMap<String, Boolean> languageMap = selections;
    public HashMap<String, Integer> nameMap = new HashMap<>();
    public ArrayList<String> selectedList = new ArrayList<>();
    public Object checkStateListener;

    public LanguageSelectionStore(Context context) {
        this.context = context;
        load(context);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("potpurri_language_selection", Context.MODE_PRIVATE);
    }

    public final void setCheckStateListener(Object listener) {
        this.checkStateListener = listener;
        // Setting the listener reloads from the preferences, so any unsaved changes are dropped.
        load(this.context);
    }

    public final void load(Context context) {
        this.selections.clear();
        this.nameMap.clear();
        this.selectedList.clear();
        SharedPreferences prefs = preferences(context);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // "order_" has six characters, so substring(6) gives the language: "order_FRENCH"
            // becomes "FRENCH". Any other key is cast to Boolean, so a stored value of a different
            // type throws ClassCastException.
            if (entry.getKey().startsWith("order_")) {
                this.nameMap.put(entry.getKey().substring(6), (Integer) entry.getValue());
            } else {
                this.selections.put(entry.getKey(), (Boolean) entry.getValue());
            }
        }
        // Positions are looked up from 0 to size-1, so {A:1, B:0} gives [B, A]. A language whose
        // position lies outside that range is skipped. Two languages sharing a position are both
        // added, in map iteration order.
        for (int i = 0; i < this.nameMap.size(); i++) {
            for (Map.Entry<String, Integer> entry : this.nameMap.entrySet()) {
                if (entry.getValue() == i) {
                    this.selectedList.add(entry.getKey());
                }
            }
        }
    }

    /** A language offered from now on, shown until deselected. */
    public final void add(String language) {
        // An existing entry is kept, including one set to false, so add never re-shows a
        // deselected language.
        if (this.selections.get(language) == null) {
            this.selections.put(language, Boolean.TRUE);
        }
    }

    public final Boolean isSelected(String language) {
        Boolean selected = this.selections.get(language);
        // A language that was never added counts as not selected.
        return selected == null ? Boolean.FALSE : selected;
    }

    public final void save(Context context) {
        // clear comes first, so the file holds only what the fields hold now; order entries are
        // numbered from their indexes in selectedList.
        SharedPreferences.Editor editor = preferences(context).edit().clear();
        for (Map.Entry<String, Boolean> entry : this.selections.entrySet()) {
            editor.putBoolean(entry.getKey(), entry.getValue());
        }
        for (int i = 0; i < this.selectedList.size(); i++) {
            editor.putInt("order_" + this.selectedList.get(i), i);
        }
        editor.commit();
    }

    public final void persist(Context context) {
        save(context);
    }

    /** The card order is written anew: open, insert each language in order, close. */
    public final void open(Context context) {
        load(context);
        // The selections stay as loaded, but the order list is emptied so that insertLanguage can
        // fill it again from the start.
        this.selectedList.clear();
    }

    public final void insertLanguage(String language) {
        // Duplicates are ignored, so the first insert of a language fixes its position.
        if (!this.selectedList.contains(language)) {
            this.selectedList.add(language);
        }
    }

    public final void close(Context context) {
        save(context);
    }
}
