package app.adapter;

import androidx.viewpager2.adapter.f_2;

import com.seltavik.ld.lang.activity.HomePhoneActivity;

public final class HomePagerAdapter extends f_2 {
   public final HomePhoneActivity activity;

   public HomePagerAdapter(HomePhoneActivity activity) {
      super(activity);
      this.activity = activity;
   }

   @Override
   public int a() {
      return 1;
   }
}
