/*
 * Each entry point reads mode, casts target to the host type that mode expects, and then drives
 * that host's fields and views. A mode paired with the wrong host fails with ClassCastException.
 * The class implements seven callback interfaces, so one instance can be handed to whichever API
 * reports back. In the game modes, a picture-load result is dropped when the fragment already
 * shows its error, so a late callback does not reopen a screen that failed. The sync and settings
 * callbacks post their view changes through runOnUiThread, so those changes run on the main thread
 * whichever thread reports.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.seltavik.ld.lang.activity.ActionBarWithNavigationActivity;
import com.seltavik.ld.lang.activity.FavouriteActivity;
import com.seltavik.ld.lang.activity.SettingsActivity;
import com.seltavik.ld.lang.activity.SwitchLingo;
import com.seltavik.ld.lang.fragment.StaplesPhoneFragment;
import com.squareup.picasso.Callback;

import app.common.ResourceHelper;
import app.core.events.ItemClickHandler;
import app.game.ImageGameFragment;
import app.game.ImageMatchFragment;
import app.game.ImageMatchFragment2;
import app.game.ImageQuizFragment;
import app.game.MatchTextGameFragment;
import app.game.TextImageGameFragment;
import app.hint.HintClickListener;
import app.listeners.DelayedUiTask;
import app.listeners.GenericClickListener;
import app.listeners.LanguageSwitchClickListener;
import app.listeners.LoginClickListener;
import app.listeners.TaskCallback;
import app.model.LanguageItem;
import callbacks.SyncCallback;

import java.util.Timer;

/**
 * Callback shared by several screens; the mode selects the host and what is done:
 * 14 a guest's data moved after sign-in, 15 a guest account linked to an email, 16 and 24 the sync of favourites
 * and quick lists, 17 the settings screen after a sign-in, 18 a purchase acknowledged, 19 a target language picked
 * in SwitchLingo, 20 to 25 a game picture loaded (or not), 26 the tap on a game hint.
 */
public class AckCallback implements MigrationCallback, app.callback.ProgressListener, SyncCallback, AcknowledgePurchaseResponseListener,
        ItemListener, Callback, HintClickListener {
    /**
     * Picks the branch in every method that switches on it; any value not matched explicitly falls
     * to the default branch.
     */
    public final int mode;
    /**
     * target, listener and receiver all hold the same host, and only target is read in this class.
     */
    public final Object target;
    public final Object listener;
    public final Object receiver;

    /**
     * The host must suit the mode. For example, mode 16 needs a FavouriteActivity, and any other
     * mode reaching the sync callbacks is treated as a StaplesPhoneFragment.
     */
    public AckCallback(Object host, int mode) {
        this.mode = mode;
        this.target = host;
        this.listener = host;
        this.receiver = host;
    }

    /**
     * Mode 14: the host is a TaskCallback whose owner is the LoginClickListener that started
     * sign-in. Both sync request flags are raised and migrate_in_main is persisted before the user
     * data sync is posted, so the sync that follows finds both requests set.
     */
    @Override
    public void onCountChanged() {
        ActionBarWithNavigationActivity activity = ((LoginClickListener) ((TaskCallback) target).owner).activity;
        System.out.println("MigrateAnonymousUserDataToPrimary completed");
        activity.syncEdubankRequested = true;
        activity.syncQuickListRequested = true;
        ActionBarWithNavigationActivity.prefsEditor.putBoolean("migrate_in_main", true).apply();
        activity.runOnUiThread(activity::syncFirebaseUserData);
    }

    /**
     * A failed migration still runs the user data sync, but it leaves the sync flags and the
     * migrate_in_main preference untouched.
     */
    @Override
    public void onMigrateFailed(Exception exception) {
        ActionBarWithNavigationActivity activity = ((LoginClickListener) ((TaskCallback) target).owner).activity;
        System.out.println("MigrateAnonymousUserDataToPrimary failed " + exception);
        activity.runOnUiThread(activity::syncFirebaseUserData);
    }

    /**
     * Mode 15 closes the link dialog and syncs. Modes 20 to 23 each have their own branch, and any
     * other mode is handled as a TextImageGameFragment picture load.
     */
    @Override
    public void onSuccess() {
        switch (mode) {
            case 15: {
                LoginClickListener login = (LoginClickListener) target;
                login.progressBar.setVisibility(View.GONE);
                login.dialog.dismiss();
                login.activity.setFirebaseLogin(true);
                // The name typed in the dialog becomes the Firebase profile display name. The
                // returned task is not awaited before the sync below starts.
                FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder()
                        .setDisplayName(login.nameInput.getText().toString()).build());
                login.activity.syncFirebaseUserData();
                return;
            }
            case 20: {
                ImageQuizFragment fragment = (ImageQuizFragment) target;
                // If errorShown is set, an error dialog has already taken over, so this load
                // result is ignored.
                if (!fragment.errorShown) {
                    fragment.firstLoad = 1;
                    fragment.isPaused = true;
                    fragment.showOptions();
                    ResourceHelper.enableViewGroup(fragment.parentLayout);
                    fragment.isRunning = true;
                }
                return;
            }
            case 21: {
                ImageGameFragment fragment = (ImageGameFragment) target;
                if (!fragment.imageLoadFailed) {
                    fragment.imageLoading = 1;
                    fragment.showOptions();
                    fragment.answerLocked = true;
                    ResourceHelper.enableViewGroup(fragment.parentLayout);
                    fragment.initialized = true;
                }
                return;
            }
            case 22: {
                ImageMatchFragment fragment = (ImageMatchFragment) target;
                if (!fragment.errorShown) {
                    // Each loaded picture adds one to the count. The round starts only when the
                    // count reaches the number of image views: with four views, the fourth success
                    // calls startRound and the first three only count.
                    fragment.matchedCount++;
                    fragment.resetPending = true;
                    if (fragment.matchedCount >= fragment.imageViews.length) {
                        fragment.startRound();
                    }
                }
                return;
            }
            case 23: {
                ImageMatchFragment2 fragment = (ImageMatchFragment2) target;
                if (!fragment.errorShown) {
                    // Counts the same way as mode 22, but against the option images, and starts
                    // the game through the static startGame.
                    fragment.retryCount++;
                    fragment.flagReserved = true;
                    if (fragment.retryCount >= fragment.optionImages.length) {
                        ImageMatchFragment2.startGame(fragment);
                    }
                }
                return;
            }
            default: {
                TextImageGameFragment fragment = (TextImageGameFragment) target;
                if (!fragment.networkErrorShown) {
                    fragment.loadingCount = 1;
                    fragment.enableOptions();
                    fragment.answersLocked = true;
                    ResourceHelper.enableViewGroup(fragment.parentLayout);
                    fragment.canSubmit = true;
                }
            }
        }
    }

    /**
     * Splits on mode the same way as onSuccess. Mode 15 brings the buttons back and marks the
     * email field with the localized error text, leaving the dialog open for another try.
     */
    @Override
    public void onError(Exception exception) {
        switch (mode) {
            case 15: {
                LoginClickListener login = (LoginClickListener) target;
                login.loginButton.setVisibility(View.VISIBLE);
                login.secondaryButton.setVisibility(View.VISIBLE);
                login.progressBar.setVisibility(View.GONE);
                login.emailInput.setError((CharSequence) ActionBarWithNavigationActivity.labels2.get("msgError"));
                return;
            }
            case 20: {
                ImageQuizFragment fragment = (ImageQuizFragment) target;
                if (!fragment.errorShown) {
                    fragment.isPaused = true;
                    ImageQuizFragment.showErrorDialog(fragment);
                }
                return;
            }
            case 21: {
                ImageGameFragment fragment = (ImageGameFragment) target;
                if (!fragment.imageLoadFailed) {
                    fragment.answerLocked = true;
                    ImageGameFragment.showInternetErrorDialog(fragment);
                }
                return;
            }
            case 22: {
                ImageMatchFragment fragment = (ImageMatchFragment) target;
                // In this mode the internet error is shown even when errorShown is set; only
                // resetPending depends on the flag.
                if (!fragment.errorShown) {
                    fragment.resetPending = true;
                }
                fragment.showInternetError();
                return;
            }
            case 23: {
                ImageMatchFragment2 fragment = (ImageMatchFragment2) target;
                // flagReserved is set on every failure, while the dialog is shown only when none
                // is showing yet.
                fragment.flagReserved = true;
                if (!fragment.errorShown) {
                    fragment.showInternetErrorDialog();
                }
                return;
            }
            default: {
                TextImageGameFragment fragment = (TextImageGameFragment) target;
                // answersLocked is set on every failure, and the network dialog is shown only
                // once.
                fragment.answersLocked = true;
                if (!fragment.networkErrorShown) {
                    TextImageGameFragment.showNetworkErrorDialog(fragment);
                }
            }
        }
    }

    /**
     * Mode 16 is the favourites screen; any other mode is the quick-list fragment, whose views are
     * changed through its host activity's UI thread.
     */
    @Override
    public void onSyncStarted() {
        if (mode == 16) {
            FavouriteActivity activity = (FavouriteActivity) target;
            activity.runOnUiThread(() -> activity.syncProgressLayout.setVisibility(View.VISIBLE));
        } else {
            StaplesPhoneFragment fragment = (StaplesPhoneFragment) target;
            fragment.hostActivity.runOnUiThread(() -> fragment.linearLayoutSync.setVisibility(View.VISIBLE));
        }
    }

    /**
     * On completion the favourites screen recreates itself, while the fragment reloads its
     * categories in place without recreating.
     */
    @Override
    public void onSyncComplete() {
        if (mode == 16) {
            FavouriteActivity activity = (FavouriteActivity) target;
            activity.runOnUiThread(() -> {
                activity.syncProgressLayout.setVisibility(View.GONE);
                activity.recreate();
            });
        } else {
            StaplesPhoneFragment fragment = (StaplesPhoneFragment) target;
            fragment.hostActivity.runOnUiThread(() -> {
                fragment.linearLayoutSync.setVisibility(View.GONE);
                fragment.refreshCategories();
            });
        }
    }

    /**
     * A failure only hides the progress layout; nothing is reloaded.
     */
    @Override
    public void onSyncFailed() {
        if (mode == 16) {
            FavouriteActivity activity = (FavouriteActivity) target;
            activity.runOnUiThread(() -> activity.syncProgressLayout.setVisibility(View.GONE));
        } else {
            StaplesPhoneFragment fragment = (StaplesPhoneFragment) target;
            fragment.hostActivity.runOnUiThread(() -> fragment.linearLayoutSync.setVisibility(View.GONE));
        }
    }

    /** The settings screen shows the account just signed in. */
    public void cancel() {
        // Mode 17 posts recreate to the UI thread, so this method may be called from any thread.
        SettingsActivity activity = (SettingsActivity) target;
        activity.runOnUiThread(activity::recreate);
    }

    /**
     * Mode 18 only logs the billing response code and changes no state.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        System.out.println("single language purchase acknowledged : " + billingResult.getResponseCode());
    }

    /** A target language picked in SwitchLingo; a locked one waits for its unlock (a reward or a purchase). */
    @Override
    public void onItemClick(int position) {
        LanguageSwitchClickListener host = (LanguageSwitchClickListener) target;
        SwitchLingo lingo = host.lingo;
        LanguageItem item = lingo.targetLanguages.get(position);
        // On both branches, the current target language is first copied into the previous_selected
        // keys, so the prior choice stays stored whatever happens next.
        lingo.editor = lingo.prefs.edit();
        lingo.editor.putString("previous_selected_target_language", lingo.prefs.getString("target_language_name", ""));
        lingo.editor.putInt("previous_selected_target_language_id", lingo.prefs.getInt("target_language_id", 0));
        // An unlocked item is saved at once under the select_target_lang keys and marked in the
        // list. A locked item is stored under the FIRST_SELECT keys together with the English-app
        // flag, and the user is sent to the unlock alert instead of the selection being applied.
        if (item.unlocked) {
            lingo.editor.putString("select_target_lang_name", item.name);
            lingo.editor.putInt("select_target_lang_id", item.id);
            lingo.editor.apply();
            lingo.alertDialog.dismiss();
            lingo.markTargetLanguageSelected(lingo.targetLanguages);
            return;
        }
        lingo.editor.putString("FIRST_SELECT_TARGET_LANG_NAME", item.name);
        lingo.editor.putInt("FIRST_SELECT_TARGET_LANG_ID", item.id);
        lingo.editor.putBoolean("target_lang_change_for_english_app", true);
        lingo.editor.apply();
        lingo.showLockInfo();
        // The Continue button routes through an ItemClickHandler on the same host with mode 24,
        // wrapped as GenericClickListener mode 2.
        new AlertDialog.Builder(lingo).setMessage((CharSequence) lingo.langLabels.get("lblSettingMsgUnlockBaseLang"))
                .setPositiveButton((CharSequence) lingo.langLabels.get("lblContinueAlert"), new GenericClickListener(new ItemClickHandler(host, 24), 2))
                .create().show();
    }

    /** The tap on a game hint goes to the view it points at, and the game's clock starts. */
    @Override
    public void onClick(View view) {
        // A null view skips the forwarded click but still lets the timer start below.
        if (view != null) {
            view.performClick();
        }
        // Only a MatchTextGameFragment gets a timer. DelayedUiTask mode 14 first runs after 500 ms
        // and then every 1000 ms, and the new Timer is kept in the fragment's countdownTimer.
        if (target instanceof MatchTextGameFragment) {
            MatchTextGameFragment fragment = (MatchTextGameFragment) target;
            (fragment.countdownTimer = new Timer()).scheduleAtFixedRate(new DelayedUiTask(fragment, 14), 500L, 1000L);
        }
    }
}
