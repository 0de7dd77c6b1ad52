package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The list of target languages bought one by one (kind 8), kept in the preferences file
 * "purchased_target_language_list" by language name; also carries a value and context for callbacks
 * (kind 9, the rewarded-ad manager's network callback) and the product and offer a purchase is built from.
 */
public final class ArrayStore {
    public Object value;
    public Context context;
    public int kind;
    public HashMap<String, Object> entries = new HashMap<>();
    public Object productDetails;
    public Object offerToken;

    public ArrayStore(Object value) {
        this.value = value;
    }

    public ArrayStore(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public ArrayStore(Object value, Context context, int kind) {
        this.value = value;
        this.context = context;
        this.kind = kind;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("purchased_target_language_list", Context.MODE_PRIVATE);
    }

    public final void load(Context context) {
        this.entries = new HashMap<>(preferences(context).getAll());
    }

    public final void open(Context context) {
        load(context);
    }

    public final void loadItems(Context context) {
        load(context);
    }

    public final void add(String language) {
        if (this.entries.get(language) == null) {
            this.entries.put(language, language);
        }
    }

    public final void save(Context context) {
        SharedPreferences.Editor editor = preferences(context).edit().clear();
        for (Map.Entry<String, Object> entry : this.entries.entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.commit();
    }

    public final void saveItems(Context context) {
        save(context);
    }
}
