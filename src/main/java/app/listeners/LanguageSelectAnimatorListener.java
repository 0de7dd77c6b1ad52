/*
 * Runs the follow-up once the language-choice animation on the phone home screen ends. It marks
 * the choice in preferences, logs it for analytics, sends the target and base language pair
 * through AccountDeleter.updateLanguagePair, and restarts at SplashActivity. host is the item
 * click listener whose own host is the HomePhoneActivity, and index is the tapped row in its
 * languageList. The static HomePhoneActivity.sharedFlag means only an animation end that finds it
 * false does this work.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;


import app.common.ResourceHelper;
import app.core.events.ItemClickHandler;
import app.model.LanguageItem;
import app.sync.AppDatabase;
import app.account.AccountDeleter;

import com.seltavik.ld.lang.activity.HomeActivity;
import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SplashActivity;

public final class LanguageSelectAnimatorListener implements AnimatorListener {
   /**
    * Position of the chosen entry in the activity's languageList, used to read its name for
    * analytics.
    */
   public final int index;
   public final ItemSelectClickListener host;

   public LanguageSelectAnimatorListener(ItemSelectClickListener host, int index) {
      this.host = host;
      this.index = index;
   }

   public final void onAnimationCancel(Animator e) {
   }

   public final void onAnimationEnd(Animator e) {
      HomePhoneActivity activity;
      // The flag is set before any other step, so a second end callback that arrives later skips
      // the whole block.
      if (!HomePhoneActivity.sharedFlag) {
         HomePhoneActivity.sharedFlag = true;
         SharedPreferences preferences = HomeActivity.preferences4;

         ResourceHelper.syncWordOfTheDayCategories();
         ((HomePhoneActivity)this.host.host).prefsEditor4.putBoolean("to_check_language_selected", true).apply();
         activity = (HomePhoneActivity)this.host.host;
         AppDatabase dbInstance = AppDatabase.getAnalyticsInstance(activity);
         // index must lie within languageList, or get throws IndexOutOfBoundsException.
         String language = ((LanguageItem)activity.languageList.get(index)).name;
         dbInstance.getClass();
         AppDatabase.logContentSelection("language_selection", "first_time_base_language_select", language);
         // Both language names fall back to the literal text "null" when they are missing from
         // preferences4.
         AccountDeleter.updateLanguagePair(HomeActivity.preferences4.getString("target_language_name", "null"), HomeActivity.preferences4.getString("base_language_name", "null"), new ItemClickHandler(this, 22));

         Intent intent1 = new Intent();
         Context context = activity;
         Class<SplashActivity> className = SplashActivity.class;
         intent1 = intent1.setClass(context, className);
         int flag2 = Intent.FLAG_ACTIVITY_NEW_TASK;
         int flag1 = Intent.FLAG_ACTIVITY_SINGLE_TOP;
         // NEW_TASK together with SINGLE_TOP starts SplashActivity as a new task and reuses an
         // instance that is already at the top.
         int intent2flags = flag2 | flag1;
         intent1.addFlags(intent2flags);

         activity.startActivity(intent1);
      }

      ((HomePhoneActivity)this.host.host).getClass();
   }

   public final void onAnimationRepeat(Animator e) {
   }

   public final void onAnimationStart(Animator e) {
      HomePhoneActivity activity = (HomePhoneActivity)this.host.host;
      ListView listView = HomePhoneActivity.languageListView;
      activity.getClass();
   }
}
