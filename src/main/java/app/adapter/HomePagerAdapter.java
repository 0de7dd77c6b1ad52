package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.game.CategoryFragment;

import com.seltavik.ld.lang.activity.HomePhoneActivity;

public final class HomePagerAdapter extends FragmentStateAdapter {
   public final HomePhoneActivity activity;

   public HomePagerAdapter(HomePhoneActivity activity) {
      super(activity);
      this.activity = activity;
   }

   @Override
   public int getItemCount() {
      return 1;
   }

   // the single page of the home screen: the category list, whose pick HomePhoneActivity.onCategorySelected opens
   @Override
   public Fragment createFragment(int position) {
      CategoryFragment fragment = new CategoryFragment();
      Bundle arguments = new Bundle();
      arguments.putBoolean("isParent", true);
      fragment.setArguments(arguments);
      return fragment;
   }
}
