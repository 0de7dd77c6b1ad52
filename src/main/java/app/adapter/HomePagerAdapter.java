/*
 * Supplies the home screen's ViewPager2 with one page: a CategoryFragment set up for the language
 * that LanguageManager reports as selected when the fragment is created.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.game.CategoryFragment;
import app.model.LanguageItem;
import app.sync.LanguageManager;

import com.seltavik.ld.lang.activity.HomePhoneActivity;

public final class HomePagerAdapter extends FragmentStateAdapter {
   public final HomePhoneActivity activity;

   public HomePagerAdapter(HomePhoneActivity activity) {
      super(activity);
      this.activity = activity;
   }

   @Override
   public int getItemCount() {
      // Fixed at one page, so createFragment never uses its position argument.
      return 1;
   }

   // the single page of the home screen: the category list, whose pick opens the category's words (WordsActivity)
   @Override
   public Fragment createFragment(int position) {
      CategoryFragment fragment = new CategoryFragment();
      Bundle arguments = new Bundle();
      // The language is read only here, so the fragment keeps the id, name and code from creation
      // time; isParent is always false for this page.
      LanguageItem selectedLanguage = LanguageManager.getSelectedLanguage();
      arguments.putBoolean("isParent", false);
      arguments.putInt("selLangId", selectedLanguage.id);
      arguments.putString("language", selectedLanguage.name);
      arguments.putString("selLangCode", selectedLanguage.code);
      fragment.setArguments(arguments);
      return fragment;
   }
}
