/*
 * Routes many unrelated callbacks through one object. The constructor fixes kind and stores in
 * self the object the callbacks act on, and each method casts self to the type it expects. Methods
 * that serve several callers, such as onSuccess, onError, d and toString, branch on kind; the rest
 * assume one specific self. Each instance must therefore be paired only with the callbacks that
 * fit its self, since a mismatched cast throws ClassCastException at call time. Some callbacks
 * work directly on the held fragment or view, while others post a runnable built with this
 * instance onto an activity's UI thread.
 */
package app.core.events;

import a1.a2_2;
import a1.f0_2;
import a1.h2_2;
import a1.h_2;
import a1.j2_2;
import a1.w0_2;
import a1.w_2;
import a1.x1_2;
import a1.z1_2;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.f1_2;
import androidx.appcompat.widget.g4_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.AckCallback;
import callbacks.ContributionSaver;
import app.callbacks.ErrorListener;
import app.callbacks.ItemListener;
import app.callbacks.ProgressListener;
import app.callbacks.ResultListener;
import callbacks.SyncCallback;
import app.common.ResourceHelper;
import app.dialogs.ChangeLanguageDialog;
import app.game.ImageGameFragment;
import app.game.ImageMatchFragment;
import app.game.ImageMatchFragment2;
import app.game.TextImagesGameFragment;
import com.squareup.picasso.Callback;
import app.listeners.ActionRunnable;
import app.listeners.GenericClickListener;
import app.listeners.LanguageSwitchClickListener;
import app.listeners.LoginClickListener;
import app.listeners.SyncResultRunnable;
import app.listeners.TaskCallback;
import app.listeners.TaskCompleteCallback;
import app.model.LanguageItem;
import app.sync.AppDatabase;
import app.tasks.DismissTask;
import app.util.AppUtils;

import b1.y_2;

import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.EditWordDialog;
import com.seltavik.ld.lang.activity.SingleLanguageBePro;
import com.seltavik.ld.lang.application.GlobalApplication;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.google.android.gms.internal.play_billing.zzu;

import i9.i0_2;
import i9.x0_2;
import i9.z0_2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.WeakHashMap;

import com.android.billingclient.api.BillingResult;
import l3.t_2;

import r0.g_2;

import s0.m_2;

import w2.k_2;

import w8.q0_2;

public class ItemClickHandler implements g4_2, f1_2, w_2, m_2, h_2, y_2, g2.d_2,
        ItemListener, ProgressListener, ContributionSaver, ErrorListener, app.billing.ProductListener, Callback, SyncCallback, ResultListener {

    /**
     * Fixed at construction. onSuccess, onError, d and toString branch on it, and any value they
     * don't list falls to their default branch, which casts self to that branch's type.
     */
    public final int kind;
    /**
     * The object every callback casts and acts on. It is not final because validateProducts
     * replaces it with the result built from the validated product list.
     */
    public Object self;
    /**
     * Set only by the two-argument constructor, to the same object as self; validateProducts later
     * changes self but leaves these as they were.
     */
    public Object target, callback; // the names SyncResultRunnable and ActionRunnable use for self

    /**
     * Kind 7 wraps a platform ContentInfo so that a, r, p, w and toString can read it;
     * requireNonNull throws before a null is stored.
     */
    public ItemClickHandler(ContentInfo contentInfo) {
        this.kind = 7;
        Objects.requireNonNull(contentInfo);
        this.self = contentInfo;
    }

    /**
     * For every kind except 17, self becomes an object chosen by SDK level: 30 and above gives
     * a2_2, 29 gives z1_2, and anything lower gives x1_2. For example, SDK 28 gives x1_2.
     */
    public ItemClickHandler(int kind) {
        this.kind = kind;
        if (kind != 17) {
            int sdkInt = Build.VERSION.SDK_INT;
            this.self = sdkInt >= 30 ? new a2_2() : (sdkInt >= 29 ? new z1_2() : new x1_2());
        } else {
            // Kind 17 holds an asynchronous Handler on the main looper.
            Looper mainLooper = Looper.getMainLooper();
            Object handler;
            // From API 28 the handler comes from l.d_2.b. Below that, the three-argument Handler
            // constructor is reached by reflection, passing true as its boolean.
            if (Build.VERSION.SDK_INT >= 28) {
                handler = l.d_2.b(mainLooper);
            } else {
                try {
                    handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    handler = new Handler(mainLooper);
                } catch (InvocationTargetException e2) {
                    // Here the constructor itself threw. Unchecked causes are rethrown unchanged
                    // and a checked cause is wrapped in RuntimeException, so callers never see the
                    // reflection wrapper.
                    Throwable cause = e2.getCause();
                    if (cause instanceof RuntimeException) {
                        throw ((RuntimeException) cause);
                    }
                    if (cause instanceof Error) {
                        throw ((Error) cause);
                    }
                    throw new RuntimeException(cause);
                }
            }
            self = handler;
        }

    }

    /**
     * self, target and callback start out as the same reference, and the caller chooses the kind.
     */
    public ItemClickHandler(Object self, int kind) {
        this.kind = kind;
        this.self = self;
        this.target = this.callback = self;
    }

    /**
     * Kind 18 keeps nothing from its argument, so self stays null.
     */
    public ItemClickHandler(AppUtils appUtils) {
        this.kind = 18;
    }

    public ItemClickHandler(TextView textView) {
        this.kind = 12;
        // An explicit check with its own message, so a null fails here before r1.i_2 is built.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.self = new r1.i_2(textView);
    }

    public ItemClickHandler(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 9;
        // Kind 9 picks its holder by SDK level. Level 25 and above builds d1.f_2 from the three
        // arguments; older levels build g3.v_2 from the same three plus two extra constants.
        this.self = Build.VERSION.SDK_INT >= 25 ? new d1.f_2(uri, clipDescription, uri2) : new g3.v_2(uri, clipDescription, uri2, 8, 0);
    }

        // All products must share one product type; "play_pass_subs" is not counted.
        public final void validateProducts(x0_2 productList) {
            // The empty check comes first, so an empty list is rejected even though it would pass
            // the type test below.
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet hashSet = new HashSet();
            // Each product's b value goes into a set, so duplicates collapse and only distinct
            // values are counted.
            z0_2 iterator = productList.m_3();
            while (true) {
                i0_2 cursor = (i0_2) iterator;
                if (cursor.a) {
                    break;
                }
                t_2 product = (t_2) cursor.next();
                if (!"play_pass_subs".equals(product.b)) {
                    hashSet.add(product.b);
                }
            }
            // For example, b values subs, subs and play_pass_subs leave the set as {subs} and
            // pass, while subs and inapp give two entries and throw.
            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            // Only a list that passed both checks replaces self.
            this.self = zzu.zzj(productList);
        }

        /**
         * Needs a kind 7 instance, because self is cast to ContentInfo; the ClipData comes
         * straight from the platform object.
         */
        @Override
        public final ClipData a() {
            return ((ContentInfo) this.self).getClip();
        }

        /**
         * Only prints the exception. This overload never reads self, so it works for any kind.
         */
        @Override
        public final void onSaveFailed(Exception e) {
            System.out.println("Data not saved :" + e);
        }
    /**
     * Hands back the stored ContentInfo reference itself.
     */
    @Override
    public final ContentInfo r() {
        return (ContentInfo) this.self;
    }
        /**
         * Reads the flags from the held ContentInfo, so self must be one.
         */
        @Override
        public final int p() {
            return ((ContentInfo) this.self).getFlags();
        }

        /**
         * Picks the game screen by kind. Any kind other than 22, 25, 26 or 27 is treated as a
         * TextImagesGameFragment.
         */
        @Override
        public final void onSuccess() {
            switch (kind) {
                case 22:
                    // Kind 22 only logs and never reads self.
                    try {
                        System.out.println("user data saved on firebase.");
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                case 25:
                    // Skipped once imageLoadFailed is set. Otherwise loading state 1 is recorded,
                    // options are shown, answers are locked and the parent layout is re-enabled
                    // before initialized is set.
                    if (!((ImageGameFragment) this.self).imageLoadFailed) {
                        ((ImageGameFragment) this.self).imageLoading = 1;
                        ((ImageGameFragment) this.self).showOptions();
                        ((ImageGameFragment) this.self).answerLocked = true;
                        ResourceHelper.enableViewGroup(((ImageGameFragment) this.self).parentLayout);
                        ((ImageGameFragment) this.self).initialized = true;
                    }
                    return;
                case 26:
                    ImageMatchFragment imageMatchFragmentManager = (ImageMatchFragment) this.self;
                    // Each successful image counts toward matchedCount, and a new round starts
                    // when the count reaches imageViews.length. With four image views, the fourth
                    // success gives 4 >= 4 and calls startRound.
                    if (!imageMatchFragmentManager.errorShown) {
                        imageMatchFragmentManager.matchedCount++;
                        ImageMatchFragment imageMatchFragment = (ImageMatchFragment) this.self;
                        imageMatchFragment.resetPending = true;
                        if (imageMatchFragment.matchedCount >= imageMatchFragment.imageViews.length) {
                            ((ImageMatchFragment) this.self).startRound();
                            return;
                        }
                        return;
                    }
                    return;
                case 27:
                    ImageMatchFragment2 imageMatchFragment2Manager = (ImageMatchFragment2) this.self;
                    // Same counting as kind 26, but on retryCount against optionImages.length, and
                    // the game starts through the static startGame.
                    if (!imageMatchFragment2Manager.errorShown) {
                        imageMatchFragment2Manager.retryCount++;
                        ImageMatchFragment2 imageMatchFragment22 = (ImageMatchFragment2) this.self;
                        imageMatchFragment22.flagReserved = true;
                        if (imageMatchFragment22.retryCount >= imageMatchFragment22.optionImages.length) {
                            ImageMatchFragment2.startGame((ImageMatchFragment2) this.self);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    // The default branch runs only while imagesLoaded is false, then enables the
                    // options and the parent layout.
                    if (!((TextImagesGameFragment) this.self).imagesLoaded) {
                        ((TextImagesGameFragment) this.self).loadingState = 1;
                        ((TextImagesGameFragment) this.self).unusedFlag2 = true;
                        ((TextImagesGameFragment) this.self).enableOptions();
                        ResourceHelper.enableViewGroup(((TextImagesGameFragment) this.self).parentLayout);
                        ((TextImagesGameFragment) this.self).unusedFlag = true;
                    }
            }
        }

        @Override
        public final boolean d(View view) {
            // Returns whether the action was handled: kind 10 closes the drawer, and any other
            // kind advances a ViewPager2.
            boolean bl = true;
            switch (this.kind) {
                case 10:
                    DrawerLayout drawerLayout = (DrawerLayout) this.self;
                    // Closes only an open drawer whose lock mode is not 2 (LOCK_MODE_LOCKED_OPEN);
                    // otherwise it returns false.
                    if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
                        drawerLayout.closeDrawer(view);
                    } else {
                        bl = false;
                    }
                    return bl;
                default:
                    ViewPager2 viewPager2 = (ViewPager2) view;
                    k_2 provider = (k_2) this.self;
                    // The next index comes from the passed view, but the move is applied to
                    // provider.e; from item 2 it asks for item 3 with smooth scrolling. It returns
                    // true even when user input is disabled and no move happens.
                    int n = viewPager2.getCurrentItem() + 1;
                    ViewPager2 pager = provider.e;
                    if (pager.isUserInputEnabled()) {
                        pager.setCurrentItem(n, true);
                    }
                    return true;
            }
        }

        @Override
        public final void onSaveStarted() {
            // The save callbacks don't touch the UI here. Each posts a SyncResultRunnable to the
            // dialog's UI thread, with 0 for started, 1 for finished and 2 for failed.
            EditWordDialog editWordDialog = (EditWordDialog) this.self;
            editWordDialog.runOnUiThread(new SyncResultRunnable(this, 0));
        }

        /**
         * Shows the sync bar; onSyncFailed and onSyncComplete hide it again.
         */
        @Override
        public final void onSyncStarted() {
            ((StaplesPhoneFragment) this.self).linearLayoutSync.setVisibility(View.VISIBLE);
        }

        /**
         * Empty, so page scroll state changes are ignored.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }

    @Override
    public void onPageSelected(int position) {
    }
    @Override
    public final void onSaveFinished() {
        EditWordDialog editWordDialog = (EditWordDialog) this.self;
        editWordDialog.runOnUiThread(new SyncResultRunnable(this, 1));
    }
        /**
         * Dispatches by kind like onSuccess, flagging the fragment and, depending on its state,
         * showing an internet error.
         */
        @Override
        public final void onError(Exception e) {
            switch (kind) {
                case 25:
                    // Kind 25 locks answers and shows the dialog only if no image failure has been
                    // recorded yet.
                    if (!((ImageGameFragment) this.self).imageLoadFailed) {
                        ((ImageGameFragment) this.self).answerLocked = true;
                        ImageGameFragment imageGameFragment = (ImageGameFragment) this.self;
                        ImageGameFragment.showInternetErrorDialog(imageGameFragment);
                        return;
                    }
                    return;
                case 26:
                    // Kind 26 sets resetPending only while no error is shown, but calls
                    // showInternetError in every case.
                    if (!((ImageMatchFragment) this.self).errorShown) {
                        ((ImageMatchFragment) this.self).resetPending = true;
                    }
                    ((ImageMatchFragment) this.self).showInternetError();
                    return;
                case 27:
                    ((ImageMatchFragment2) this.self).flagReserved = true;
                    if (!((ImageMatchFragment2) this.self).errorShown) {
                        ((ImageMatchFragment2) this.self).showInternetErrorDialog();
                        return;
                    }
                    return;
                default:
                    ((TextImagesGameFragment) this.self).unusedFlag2 = true;
                    if (!((TextImagesGameFragment) this.self).imagesLoaded) {
                        TextImagesGameFragment textImagesGameFragment = (TextImagesGameFragment) this.self;
                        TextImagesGameFragment.showInternetErrorDialog(textImagesGameFragment);
                        return;
                    }
                    return;
            }
        }

        @Override
        public final void onSyncFailed() {
            // Sync failure and completion are handled the same way: offline mode is switched on
            // globally, the sync bar is hidden and categories are reloaded.
            GlobalApplication.isOfflineMode = true;
            ((StaplesPhoneFragment) this.self).linearLayoutSync.setVisibility(View.GONE);
            ((StaplesPhoneFragment) this.self).refreshCategories();
        }
        @Override
        public final void onUserDeleteStatus(boolean z) {
            if (z) {
                // A deleted user is recorded in preferences and shown the deleted-user dialog, and
                // nothing else runs.
                System.out.println("User Delete account get status isUserDeleted is true at time of migrate in main user, show delete user dialog");
                ActionBarWithNavigationActivity.prefsEditor.putBoolean("is_user_deleted_checked", true).apply();
                ActionBarWithNavigationActivity.showUserDeletedDialog(((LoginClickListener) ((TaskCallback) ((AckCallback) ((app.listeners.IndexedRunnable) this.self).target).listener).owner).activity);
            } else {
                ActionBarWithNavigationActivity.prefsEditor.putBoolean("is_user_deleted_checked", false).apply();
                System.out.println("User Delete account get status isUserDeleted is false at time of migrate in main user, call to postFirebaseLoginWork");
                // Any cached helper is cancelled before the sync flags are set and the activity
                // returns to the staples screen.
                if (((LoginClickListener) ((TaskCallback) ((AckCallback) ((app.listeners.IndexedRunnable) this.self).target).listener).owner).activity.cachedHelper != null) {
                    ((LoginClickListener) ((TaskCallback) ((AckCallback) ((app.listeners.IndexedRunnable) this.self).target).listener).owner).activity.cachedHelper.cancel();
                }
                ((LoginClickListener) ((TaskCallback) ((AckCallback) ((app.listeners.IndexedRunnable) this.self).target).listener).owner).activity.syncEdubankRequested = true;
                ((LoginClickListener) ((TaskCallback) ((AckCallback) ((app.listeners.IndexedRunnable) this.self).target).listener).owner).activity.syncQuickListRequested = true;
                ActionBarWithNavigationActivity.returnToStaplesActivity(((LoginClickListener) ((TaskCallback) ((AckCallback) ((app.listeners.IndexedRunnable) this.self).target).listener).owner).activity);
                // migrate_in_main is stored before the Firebase user sync starts, and then the
                // guest migration is logged for analytics.
                ActionBarWithNavigationActivity.prefsEditor.putBoolean("migrate_in_main", true).apply();
                ((LoginClickListener) ((TaskCallback) ((AckCallback) ((app.listeners.IndexedRunnable) this.self).target).listener).owner).activity.syncFirebaseUserData();
                AppDatabase.getAnalyticsInstance(((LoginClickListener) ((TaskCallback) ((AckCallback) ((app.listeners.IndexedRunnable) this.self).target).listener).owner).activity);
                AppDatabase.logContentSelection("login_behaviour", "Login type", "guest migrate");
            }
        }
        /**
         * Here self is a TaskCompleteCallback. Through its target's listener, the
         * LoginClickListener's activity runs ActionRunnable 0 on its UI thread, while
         * onMigrateFailed posts ActionRunnable 1 the same way.
         */
        @Override
        public final void onCountChanged() {
            ((LoginClickListener) ((AckCallback) ((TaskCompleteCallback) this.self).target).listener).activity.runOnUiThread(new ActionRunnable(this, 0));
        }

        @Override
        public final void onProductsLoaded(BillingResult billingResult, ArrayList list) {
            SingleLanguageBePro singleLanguageBePro = (SingleLanguageBePro) this.self;
            Runnable runnable;
            // Response code 0 is the billing OK code, and only then, with a non-null list, does
            // DismissTask get the products. An OK result with an empty list still takes this path.
            if (billingResult.getResponseCode() == 0 && list != null) {
                System.out.println("list sku size:" + list.size());
                runnable = new DismissTask(10, singleLanguageBePro, list);
            } else {
                // Any other result, or a null list, posts an IndexedRunnable instead. Both
                // runnables are built with 10 and run on the activity's UI thread.
                runnable = new app.listeners.IndexedRunnable(singleLanguageBePro, 10);
            }
            singleLanguageBePro.runOnUiThread(runnable);
        }

        @Override
        public final void onMigrateFailed(Exception e) {
            System.out.println("MigrateAnonymousUserDataToPrimary failed");
            ((LoginClickListener) ((AckCallback) ((TaskCompleteCallback) this.self).target).listener).activity.runOnUiThread(new ActionRunnable(this, 1));
        }

        @Override
        public final void onSyncComplete() {
            GlobalApplication.isOfflineMode = true;
            ((StaplesPhoneFragment) this.self).linearLayoutSync.setVisibility(View.GONE);
            ((StaplesPhoneFragment) this.self).refreshCategories();
        }

        /**
         * Always returns the given insets unchanged, and does work only when they differ from the
         * layout's last window insets.
         */
        @Override
        public final j2_2 j(View view, j2_2 insets) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.self;
            if (!z0.b_2.a(coordinatorLayout.getLastWindowInsets(), insets)) {
                coordinatorLayout.requestApplyInsets();
                boolean bl = insets.e() > 0;
                coordinatorLayout.invalidate();
                // Drawing is switched off only when insets.e() is not positive and there is no
                // background, so a layout with a background keeps drawing.
                coordinatorLayout.setWillNotDraw(!bl && coordinatorLayout.getBackground() == null);
                h2_2 impl = insets.a;
                if (!impl.m()) {
                    int n = coordinatorLayout.getChildCount();
                    for (int i = 0; i < n; ++i) {
                        View view2 = coordinatorLayout.getChildAt(i);
                        WeakHashMap viewMap = w0_2.a;
                        if (!f0_2.b(view2)) continue;
                        if (((m0.e_2) view2.getLayoutParams()).a != null && impl.m()) break;
                    }
                }
                // A new layout pass follows any change of insets.
                coordinatorLayout.requestLayout();
            }
            return insets;
        }

        @Override
        public final String toString() {
            // Kind 7 prints as ContentInfoCompat{...} around the platform ContentInfo's own text;
            // all other kinds use Object's default.
            switch (kind) {
                case 7:
                    return "ContentInfoCompat{" + ((ContentInfo) this.self) + "}";
                default:
                    return super.toString();
            }
        }

    /**
     * Marks the chosen base language, saves the current base language as the previous one, and
     * records the choice under the FIRST_TIME_SELECT keys before deciding whether the switch is
     * allowed.
     */
    @Override
    public final void onItemClick(int index) {
        ((LanguageItem) ((LanguageSwitchClickListener) this.self).
                lingo.baseLanguages.get(index)).selected = true;
        ((LanguageSwitchClickListener) this.self).
                lingo.editor = ((LanguageSwitchClickListener) this.self).
                lingo.prefs.edit();
        ((LanguageSwitchClickListener) this.self).lingo.editor.putString("previous_selected_base_language",
                ((LanguageSwitchClickListener) this.self).lingo.prefs.getString("base_language_name", ""));
        ((LanguageSwitchClickListener) this.self).lingo.editor.putInt("previous_selected_base_language_id",
                ((LanguageSwitchClickListener) this.self).lingo.prefs.getInt("base_language_id", 0));
        ((LanguageSwitchClickListener) this.self).lingo.editor.putString("previous_selected_base_language_name_translation",
                ((LanguageSwitchClickListener) this.self).lingo.prefs.getString("base_language_translation_name", ""));
        ((LanguageSwitchClickListener) this.self).lingo.editor.putString("FIRST_TIME_SELECT_BASE_LANG_NAME",
                ((LanguageItem) ((LanguageSwitchClickListener) this.self).
                        lingo.baseLanguages.get(index)).name);
        ((LanguageSwitchClickListener) this.self).lingo.editor.putString("FIRST_TIME_SELECT_BASE_LANG_NAME_TRANSLATION",
                ((LanguageItem) ((LanguageSwitchClickListener) this.self).
                        lingo.baseLanguages.get(index)).translatedName);
        ((LanguageSwitchClickListener) this.self).lingo.editor.putInt("FIRST_TIME_SELECT_BASE_LANG_ID",
                ((LanguageItem) ((LanguageSwitchClickListener) this.self).
                        lingo.baseLanguages.get(index)).id);
        ((LanguageSwitchClickListener) this.self).lingo.editor.apply();
        System.out.println(" lang previous base : " + ((LanguageSwitchClickListener) this.self).lingo.prefs.getString("base_language_name", "") +
                ((LanguageSwitchClickListener) this.self).lingo.prefs.getString("target_language_name", ""));
        // The switch is allowed if any of five purchase flags is set, or if the chosen name
        // matches ResourceHelper.userName ignoring case. The FIRST_TIME_SELECT values copied below
        // are read back after the earlier apply, which updates memory at once, so they hold the
        // item just chosen.
        if ((((LanguageSwitchClickListener) this.self).lingo.prefs.getBoolean("to_check_inapp_for_global_package", false)
                || ((LanguageSwitchClickListener) this.self).lingo.prefs.getBoolean("subs_for_global_package", false)
                || ((LanguageSwitchClickListener) this.self).lingo.prefs.getBoolean("to_check_remove_ads_inapp", false)
                || ((LanguageSwitchClickListener) this.self).lingo.prefs.getBoolean("to_check_inapp_for_base_language_switch", false)
                || ((LanguageSwitchClickListener) this.self).lingo.prefs.getBoolean("isBasePurchased", false)
                || ((LanguageItem) ((LanguageSwitchClickListener) this.self).lingo.baseLanguages.get(index)).name.equalsIgnoreCase(ResourceHelper.userName))) {
            ((LanguageSwitchClickListener) this.self).lingo.editor.putBoolean("IS_CHANGE_BASE_LANG", true).apply();
            ((LanguageSwitchClickListener) this.self).lingo.alertDialog.dismiss();
            ((LanguageSwitchClickListener) this.self).lingo.editor.putString("SELECT_BASE_LANG_NAME",
                    ((LanguageSwitchClickListener) this.self).lingo.prefs.getString("FIRST_TIME_SELECT_BASE_LANG_NAME", ""));
            ((LanguageSwitchClickListener) this.self).lingo.editor.putString("SELECT_BASE_LANG_NAME_TRANSLATION",
                    ((LanguageSwitchClickListener) this.self).lingo.prefs.getString("FIRST_TIME_SELECT_BASE_LANG_NAME_TRANSLATION", ""));
            ((LanguageSwitchClickListener) this.self).lingo.editor.putInt("SELECT_BASE_LANG_ID",
                    ((LanguageSwitchClickListener) this.self).lingo.prefs.getInt("FIRST_TIME_SELECT_BASE_LANG_ID", 0));
            ((LanguageSwitchClickListener) this.self).lingo.editor.apply();
            System.out.println("in print rewardafteradd");
            // The dialog is shown only after IS_CHANGE_BASE_LANG and the SELECT_BASE_LANG values
            // have been applied and the picker has been dismissed.
            new ChangeLanguageDialog(((LanguageSwitchClickListener) this.self).lingo,
                    ((LanguageSwitchClickListener) this.self).lingo).show();
        } else {
            ((LanguageSwitchClickListener) this.self).lingo.showLockInfo();
            // On the locked path, lock info is shown, then an alert whose text comes from
            // langLabels offers to continue through GenericClickListener 2.
            AlertDialog.Builder builder = new AlertDialog.Builder(((LanguageSwitchClickListener) this.self).lingo);
            builder.setMessage((CharSequence) ((LanguageSwitchClickListener) this.self).lingo.langLabels.get("lblSettingMsgUnlockBaseLang"));
            builder.setPositiveButton((CharSequence) ((LanguageSwitchClickListener) this.self).lingo.langLabels.get("lblContinueAlert"), new GenericClickListener(this, 2));
            builder.create().show();
        }
    }

    @Override
    public final void onSaveFailed() {
        EditWordDialog editWordDialog = (EditWordDialog) this.self;
        editWordDialog.runOnUiThread(new SyncResultRunnable(this, 2));
    }

    /**
     * Returns the source of the held ContentInfo; like p, it needs a kind 7 instance.
     */
    @Override
    public final int w() {
        return ((ContentInfo) this.self).getSource();
    }

    /**
     * Reads from the argument rather than from self, so it works with any kind.
     */
    @Override
    public final int k(Object object) {
        return ((g_2) object).b;
    }

        @Override
        public final boolean m(Object object) {
            return ((g_2) object).c;
        }

        @Override
        public final void s(int n, Object object) {
            // Forwards the call to q0_2.c first, then sets the receiver's result code, so self
            // must be a ProfileInstallReceiver.
            q0_2.c.s(n, object);
            ((ProfileInstallReceiver)this.self).setResultCode(n);
        }

        @Override
        public final void q() {
            // Only logs a diagnostic and touches no state.
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
        }
}
