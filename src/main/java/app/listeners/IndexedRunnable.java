/*
 * Runs one small deferred UI step, with the mode fixed at construction choosing both the step and
 * the type the target is cast to. Some modes receive their screen directly and others through a
 * holder's target or activity field (DelayedUiTask, BackgroundTask, HomeAnimationTask,
 * DelayedRunnable2). The mode and the object passed in must therefore agree, or run throws
 * ClassCastException. Any mode without its own case falls to the subscription check on
 * SingleTabActivity.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import app.background.tasks.BackgroundTask;
import app.common.ResourceHelper;
import app.sync.FavoriteSyncTask;
import app.sync.TurboPlayActivity;

import com.seltavik.ld.lang.activity.AudioGameSample1;
import com.seltavik.ld.lang.activity.AudioGameSample2;
import com.seltavik.ld.lang.activity.AudioSpeechGame;
import com.seltavik.ld.lang.activity.FavouriteActivity;
import com.seltavik.ld.lang.activity.HomeLoginActivity;
import com.seltavik.ld.lang.activity.PotpurriTableActivity;
import com.seltavik.ld.lang.activity.SingleLanguageBePro;
import com.seltavik.ld.lang.activity.SingleTabActivity;

/**
 * The screens' small Runnables (was androidx.activity.b_2 / d_2 / IndexedRunnable):
 * 7 focus the next field, 8 a guest sign-in is running, 10/28 SingleLanguageBePro's page usable, 12 favourites synced,
 * 13 Turbo Play's next sound, 17/18/19 the audio games' second tick, 21 FavouriteActivity's refreshBannerAds,
 * 24/29 the subscription check after a refresh, 27 the Potpurri table.
 */
public final class IndexedRunnable implements Runnable {
    public final int mode;
    public final Object target;

    /**
     * The target comes first and the mode second, and nothing checks that they match until run
     * casts the target.
     */
    public IndexedRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.mode) {
            case 7:
                ((EditText) obj).requestFocus();
                return;
            case 8:
                ((HomeLoginActivity) obj).isLoading = true;
                return;
            // Mode 10 hides the same progress bar and overlay as mode 28, then also reports a
            // billing error.
            case 10: {
                SingleLanguageBePro activity = (SingleLanguageBePro) obj;
                activity.progressBar.setVisibility(View.GONE);
                activity.transparentOverlay.setVisibility(View.GONE);
                activity.showBillingError();
                return;
            }
            case 12:
                System.out.println("Edubank sync complete");
                ((FavoriteSyncTask) obj).listener.onSyncComplete();
                return;
            case 13: {
                TurboPlayActivity turboPlay = (TurboPlayActivity) obj;
                // Plays the next repeat only while Turbo Play is still on, so a run queued before
                // it was switched off does nothing.
                if (turboPlay.checkTurboPlay) {
                    turboPlay.playRepeat();
                }
                return;
            }
            case 17: {
                // Shows the current count before incrementing it, so the label trails the field by
                // one: with questionTime 5 it reads "5" and the field becomes 6. Modes 18 and 19
                // do the same with their own counters.
                AudioGameSample1 game = (AudioGameSample1) ((DelayedUiTask) obj).target;
                game.timeText.setText("" + game.questionTime);
                game.questionTime++;
                return;
            }
            case 18: {
                AudioGameSample2 game = (AudioGameSample2) ((DelayedUiTask) obj).target;
                game.timeTextView.setText("" + game.points);
                game.points++;
                return;
            }
            case 19: {
                AudioSpeechGame game = (AudioSpeechGame) ((DelayedUiTask) obj).target;
                game.timeText.setText("" + game.pointsPerQuestion);
                game.pointsPerQuestion++;
                return;
            }
            case 21: {
                FavouriteActivity activity = (FavouriteActivity) obj;
                // The flag is set before onResume is called directly, so onResume already sees it
                // true.
                activity.needsRefresh = true;
                activity.onResume();
                return;
            }
            case 24:
                System.out.println("NewSubscriptions call checkSubIsExpireOrNot from HomePhoneActivity.");
                ResourceHelper.checkSubscriptionExpiry(((HomeAnimationTask) obj).activity);
                return;
            case 27: {
                PotpurriTableActivity a = (PotpurriTableActivity) ((BackgroundTask) obj).target;
                // The dialog may never have been created, hence the null check; it is dismissed
                // before the table is built.
                if (a.progressDialog != null) {
                    a.progressDialog.dismiss();
                }
                // The layouts are initialised and the scroll owners and listeners are wired to the
                // activity before any row is added.
                PotpurriTableActivity.initRelativeLayouts(a);
                PotpurriTableActivity.initListLayouts(a);
                PotpurriTableActivity.initTableLayouts(a);
                a.innerViewTop.scrollOwner = a;
                a.innerViewBottom.scrollOwner = a;
                a.innerViewC.listener = a;
                a.innerViewD.listener = a;
                a.addWordsHeader();
                a.rowContainer = new TableRow(a.getApplicationContext());
                // Row 0 of cells supplies the column texts, starting at column 1. For cells 3 by
                // 4, columns 1 to 3 become selection entries. Data rows 1 and 2 then each get a
                // cell row, an empty row at index 0 or 1, and potpourri cells at columns 0 to 2.
                for (int c = 1; c < a.cells[0].length; c++) {
                    PotpurriTableActivity.addSelectionRow(a, a.cells[0][c].text, c);
                }
                a.tableB.addView(a.rowContainer);
                for (int r = 1; r < a.cells.length; r++) {
                    PotpurriTableActivity.addCellRow(a, r);
                    PotpurriTableActivity.addEmptyRow(a, r - 1);
                    for (int c = 0; c < a.cells[0].length - 1; c++) {
                        PotpurriTableActivity.addPotpourriCell(a, r - 1, c);
                    }
                }
                // Turbo Play is set up last, after every row is in place.
                PotpurriTableActivity.setupTurboPlay(a);
                return;
            }
            case 28: {
                SingleLanguageBePro activity = (SingleLanguageBePro) obj;
                activity.progressBar.setVisibility(View.GONE);
                activity.transparentOverlay.setVisibility(View.GONE);
                return;
            }
            // Mode 29 and any mode without its own case land here, so the target must then be a
            // DelayedRunnable2 whose target is a SingleTabActivity.
            default:
                System.out.println("NewSubscriptions call checkSubIsExpireOrNot from SingleTabActivity.");
                ResourceHelper.checkSubscriptionExpiry((SingleTabActivity) ((DelayedRunnable2) obj).target);
                return;
        }
    }
}
