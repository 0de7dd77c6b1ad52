/*
 * Backs a ListView of selectable items. Each row shows the label with every word capitalized, a
 * checkbox drawn with the trans drawable that mirrors the item's selected flag, and a hidden lock
 * area. Row clicks go to a ClickHandler built with this adapter, the checkbox, the position and
 * mode 1. The context must implement CheckStateListener, because the constructor casts it. The
 * constructor also loads store records, sets up the base language and loads the settings map,
 * without keeping what these calls return.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.LanguageStore;
import callbacks.CheckStateListener;
import app.listeners.ClickHandler;
import app.model.CategoryItem;
import app.sync.LanguageManager;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StapleSelectionAdapter extends BaseAdapter {

    public static final int defaultMode = 0;

    public final LayoutInflater inflater;
    public final ArrayList<CategoryItem> items;
    public final CheckStateListener activity;
    /**
     * currentView and nameText are overwritten on each getView call, so they hold the most
     * recently built row, not any given position.
     */
    public View currentView;
    public TextView nameText;
    public int selectedPosition;

    public StapleSelectionAdapter(Context context, ArrayList<CategoryItem> items,
                                  int selectedPosition) {
        this.activity = (CheckStateListener) context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition = selectedPosition;

        SharedPreferences prefs = context.getSharedPreferences("com.seltavik.ld.lang.german.myPref",
                Context.MODE_PRIVATE);
        prefs.edit();

        new LanguageStore(context, 0).loadRecords(context);
        new ArrayList<>();
        LanguageManager languageManager = LanguageManager.getInstance(context);
        String baseLanguage = prefs.getString("base_language_name", null);
        // If base_language_name has never been stored, null is passed here.
        languageManager.setupBaseLanguage(context, baseLanguage);
        ActionBarHomeActivity.loadSettingsMap();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        currentView = inflater.inflate(R.layout.list_item_add_staple, null);

        nameText = (TextView) currentView.findViewById(R.id.tv_name);
        ImageView lockImage = (ImageView) currentView.findViewById(R.id.img_lock);
        CheckBox checkbox1 = (CheckBox) currentView.findViewById(R.id.checkbox1);
        RelativeLayout lockedLayout = (RelativeLayout) currentView.findViewById(R.id.rlLocked);
        // The checkbox keeps its checked state but is drawn with the trans resource instead of its
        // default button image.
        checkbox1.setButtonDrawable(R.drawable.trans);

        String itemName = items.get(position).label;

        // Capitalize every word of the item name
        StringBuffer baseName = new StringBuffer();
        // Same capitalization as the language list: "hot DOG" becomes "Hot Dog", and other
        // characters pass through unchanged.
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(itemName);

        while (matcher.find()) {
            matcher.appendReplacement(baseName,
                    matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        matcher.appendTail(baseName);

        nameText.setText(baseName.toString());
        // The lock area is hidden on every row of this list.
        lockedLayout.setVisibility(View.GONE);

        if (items.get(position).selected) {
            checkbox1.setChecked(true);
        } else {
            checkbox1.setChecked(false);
        }

        // ClickHandler gets this row's checkbox and position, with mode 1.
        currentView.setOnClickListener(new ClickHandler(this, checkbox1, position,
                1));

        return currentView;
    }
}
