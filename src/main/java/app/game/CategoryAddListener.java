/*
 * Handles the confirm tap in an add-category dialog. It reads the typed name, strips line breaks
 * and surrounding spaces, and compares it, ignoring case, with every staple category name stored
 * in AppDatabase. A blank name or a duplicate gets a message. Any other name goes to
 * StaplesPhoneFragment.addCategory, along with the category, position and dialog the listener was
 * built with.
 */
package app.game;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.common.ResourceHelper;
import app.sync.AppDatabase;

import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public final class CategoryAddListener implements View.OnClickListener {
    public final StaplesPhoneFragment fragment;
    public final TextInputEditText input;
    public final String category;
    public final int position;
    public final Dialog dialog;

    public CategoryAddListener(StaplesPhoneFragment fragment, TextInputEditText input, String category, int position, Dialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.category = category;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String newCatName = input.getText().toString();
        System.out.println("Staple new category name :- " + newCatName);
        // The character class matches carriage returns and line feeds, so each run of them is
        // removed. For example, "Fruits\r\n" becomes "Fruits"; trim then drops any outer spaces.
        newCatName = newCatName.replaceAll("[\\\r\\\n]+", "");
        String userCityName = newCatName.trim();

        StaplesPhoneFragment frag = fragment;

        AppDatabase db = AppDatabase.getInstance(frag.hostActivity);
        ArrayList<String> userProfileCity = db.getStapleCategoryNames();

        // A name of only spaces trims to "" and ends up here, so nothing is added.
        if (!userCityName.equalsIgnoreCase("")) {
            if (userProfileCity.size() > 0) {
                for (int j = 0; j < userProfileCity.size(); j++) {
                    // The fragment's categoryExists acts as a shared scratch flag. It is set on
                    // any case-insensitive match and cleared again before returning, so the next
                    // click starts from false. For example, a stored "Fruits" blocks " fruits ".
                    if (userProfileCity.get(j).equalsIgnoreCase(userCityName)) {
                        frag.categoryExists = true;
                    }
                }
                if (frag.categoryExists) {
                    frag.categoryExists = false;
                    ResourceHelper.showLongToast(frag.hostActivity, (String) frag.labelMap.get("msgAlreadyExist"));
                    return;
                }
            }
            // Reached when the list is empty or no stored name matched.
            StaplesPhoneFragment.addCategory(frag, userCityName, category, position, dialog);
        } else {
            Toast.makeText(frag.hostActivity, (CharSequence) frag.labelMap.get("msgEnterCarName"), Toast.LENGTH_LONG).show();
        }
    }
}
