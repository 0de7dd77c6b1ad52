/*
 * List item click handler whose mode selects both the target type and the action. Modes 0
 * (PotpurriActivity) and 2 (CategoryFragment) highlight the tapped category, fade its image and
 * name in, and start the next screen only when that 300 ms animation ends. Mode 1 returns the
 * picked item as a SelectionDialog's result, and any other mode only highlights a WordListFragment
 * row. The target is cast from Object, so it must match the mode.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;

import app.game.CategoryFragment;
import app.game.IntentStartListener;
import app.game.WordListFragment;
import app.model.Category;
import com.seltavik.ld.lang.activity.PotpurriActivity;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.activity.SelectionDialog;
import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object target;

    public ItemClickListener(Object target, int m) {
        this.mode = m;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch(this.mode) {
            case 0: {
                PotpurriActivity activity = (PotpurriActivity)this.target;
                // Setting the adapter's selected position and refreshing the list redraws the
                // tapped row as selected.
                activity.categoryAdapter.selectedPosition = position;
                activity.categoryAdapter.notifyDataSetChanged();
                if(!activity.prefs4.getBoolean("isPremium", false)) {
                    ((Category)activity.categories.get(position)).getClass();
                }

                // The intent carries the category's display name, English name and id for
                // PotpurriTableActivity, plus a flag telling it to show its language page.
                Intent intent = new Intent(activity, PotpurriTableActivity.class);
                intent.putExtra("boolean_to_show_potpurri_language_page", true);
                intent.putExtra("categoryName", ((Category)activity.categories.get(position)).name);
                intent.putExtra("categoryNameEnglish", ((Category)activity.categories.get(position)).englishName);
                intent.putExtra("categoryId", ((Category)activity.categories.get(position)).id);
                intent.setFlags(0x20000000);
                // Image and name views fade together from alpha 0.3 to 1 over 300 ms with an
                // accelerating curve of factor 2; PotpurriAnimatorListener starts the intent when
                // the set ends, so navigation waits for the fade.
                ObjectAnimator imageAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.iv_image), "alpha", new float[]{0.3f, 1f});
                ArrayList animatorList = new ArrayList();
                animatorList.add(imageAnimator);
                animatorList.add(ObjectAnimator.ofFloat(view.findViewById(R.id.tv_name), "alpha", new float[]{0.3f, 1f}));
                ObjectAnimator[] animators = (ObjectAnimator[])animatorList.toArray(new ObjectAnimator[animatorList.size()]);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animators);
                set.addListener(new PotpurriAnimatorListener(activity, intent));
                set.setDuration(300L);
                set.setInterpolator(new AccelerateInterpolator(2f));
                set.start();
                return;
            }
            case 1: {
                SelectionDialog selection = (SelectionDialog)this.target;
                // The chosen item is read from the dialog's items array by position, stored, and
                // returned under the extra "value" with result -1 (RESULT_OK) before the dialog
                // finishes.
                selection.selectedKey = selection.items[position];
                Intent data = new Intent();
                data.putExtra("value", selection.selectedKey);
                selection.setResult(-1, data);
                selection.finish();
                return;
            }
            case 2: {
                CategoryFragment category = (CategoryFragment)this.target;
                // The loading flag makes later taps do nothing once a category is chosen; this
                // listener only ever sets it to true.
                if(!category.loading) {
                    category.loading = true;
                    category.categoryAdapter.selectedPosition = position;
                    category.categoryAdapter.notifyDataSetChanged();
                    // The list background turns to the selector colour and the progress bar, when
                    // present, becomes visible.
                    category.listView.setBackgroundColor(category.getResources().getColor(R.color.selector));
                    if(!category.getActivity().getSharedPreferences("com.seltavik.ld.lang.german.myPref", 0).getBoolean("isPremium", false)) {
                        ((Category)category.categories.get(position)).getClass();
                    }

                    if(category.progressBar != null) {
                        category.progressBar.setVisibility(0);
                    }

                    // In parent mode the category id and name go to the item-selected callback,
                    // and WordsActivity is not opened.
                    if(category.isParentMode) {
                        category.itemSelectedListener.onCategorySelected(((Category)category.categories.get(position)).id, ((Category)category.categories.get(position)).name);
                    }
                    else {
                        // WordsActivity receives the category id and name, the fragment's language
                        // id, and the language code and language from prefs, each defaulting to an
                        // empty string.
                        Intent intent = new Intent(category.getActivity(), WordsActivity.class);
                        intent.putExtra("categoryId", ((Category)category.categories.get(position)).id);
                        intent.putExtra("categoryName", ((Category)category.categories.get(position)).name);
                        intent.putExtra("selLangId", category.languageId);
                        intent.putExtra("selLangCode", category.prefs.getString("selLangCode", ""));
                        intent.putExtra("language", category.prefs.getString("language", ""));
                        // Same 300 ms fade as mode 0; IntentStartListener starts the intent from
                        // the fragment when the set ends.
                        ObjectAnimator imageAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.iv_image), "alpha", new float[]{0.3f, 1f});
                        ArrayList animatorList = new ArrayList();
                        animatorList.add(imageAnimator);
                        animatorList.add(ObjectAnimator.ofFloat(view.findViewById(R.id.tv_name), "alpha", new float[]{0.3f, 1f}));
                        ObjectAnimator[] animators = (ObjectAnimator[])animatorList.toArray(new ObjectAnimator[animatorList.size()]);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(animators);
                        set.addListener(new IntentStartListener(category, intent));
                        set.setDuration(300L);
                        set.setInterpolator(new AccelerateInterpolator(2f));
                        set.start();
                    }
                }

                return;
            }
            default: {
                WordListFragment fragment = (WordListFragment)this.target;
                // Only the selection highlight changes; this mode does not navigate.
                fragment.adapter.selectedPosition = position;
                fragment.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
