/*
 * Handles a dialog button press in one of two ways, chosen by kind. For kinds 0 to 9 it cancels
 * the dialog, starts the stored Intent from the stored game fragment, and finishes that fragment's
 * activity. For any other kind it opens a share chooser carrying the stored text, using the
 * context of the stored AdLoadTask.
 */
package app.game;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.adtools.AdLoadTask;
import app.adtools.ShareHelper;
import admanager.AdsManager;

public final class IntentDialogClickListener implements DialogInterface.OnClickListener {
    // Selects the branch in onClick: 0-9 are game screens, 10 is the share action.
    public final int kind;
    /**
     * Holds the Intent for the game kinds and the AdLoadTask for the share kind, while target
     * holds the fragment or the share text; the casts in onClick therefore depend on which
     * constructor was used.
     */
    public final Object data;
    public final Object target;

    /**
     * The caller supplies kind, which must be 0 to 9 and match the fragment's class. A value above
     * 9 would send an Intent and a fragment into the share branch, where casting the Intent to
     * AdLoadTask throws ClassCastException.
     */
    public IntentDialogClickListener(Fragment fragment, Intent intent, int i) {
        this.kind = i;
        this.target = fragment;
        this.data = intent;
    }

    public IntentDialogClickListener(AdLoadTask loadTask, String str) {
        this.kind = 10;
        this.data = loadTask;
        this.target = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.kind;
        Object target = this.target;
        Object data = this.data;
        switch (i) {
            case 0:
                // Cancelling first closes the dialog before its activity is finished two lines
                // later.
                dialog.cancel();
                GuessWordFragment guessWordFragment = (GuessWordFragment) target;
                // Kinds 0, 1, 4, 5, 8 and 9 start with request code 709, while kinds 2, 3, 6 and 7
                // use plain startActivity; in both groups the current activity finishes right
                // after.
                guessWordFragment.startActivityForResult((Intent) data, 709);
                guessWordFragment.activity.finish();
                return;
            case 1:
                dialog.cancel();
                GuessWordFragment2 guessWordFragment2 = (GuessWordFragment2) target;
                guessWordFragment2.startActivityForResult((Intent) data, 709);
                guessWordFragment2.activity.finish();
                return;
            case 2:
                dialog.cancel();
                ImageQuizFragment imageQuizFragment = (ImageQuizFragment) target;
                imageQuizFragment.startActivity((Intent) data);
                imageQuizFragment.activity.finish();
                return;
            case 3:
                dialog.cancel();
                ImageGameFragment imageGameFragment = (ImageGameFragment) target;
                imageGameFragment.startActivity((Intent) data);
                imageGameFragment.activity.finish();
                return;
            case 4:
                dialog.cancel();
                ScrambleFragment scrambleFragment = (ScrambleFragment) target;
                scrambleFragment.startActivityForResult((Intent) data, 709);
                scrambleFragment.activity.finish();
                return;
            case 5:
                dialog.cancel();
                ScrambleFragment2 scrambleFragment2 = (ScrambleFragment2) target;
                scrambleFragment2.startActivityForResult((Intent) data, 709);
                scrambleFragment2.activity.finish();
                return;
            case 6:
                dialog.cancel();
                TextImagesGameFragment textImagesGameFragment = (TextImagesGameFragment) target;
                textImagesGameFragment.startActivity((Intent) data);
                textImagesGameFragment.activity.finish();
                return;
            case 7:
                dialog.cancel();
                TextImageGameFragment textImageGameFragment = (TextImageGameFragment) target;
                textImageGameFragment.startActivity((Intent) data);
                textImageGameFragment.activity.finish();
                return;
            case 8:
                dialog.cancel();
                ArmyGameFragment armyGameFragment = (ArmyGameFragment) target;
                armyGameFragment.startActivityForResult((Intent) data, 709);
                armyGameFragment.activity.finish();
                return;
            case 9:
                dialog.cancel();
                ArmyGameFragment2 armyGameFragment2 = (ArmyGameFragment2) target;
                armyGameFragment2.startActivityForResult((Intent) data, 709);
                armyGameFragment2.activity.finish();
                return;
            default:
                // Reached by kind 10 and by any other value outside 0 to 9; unlike the game
                // branches, this branch does not call cancel on the dialog.
                ShareHelper shareHelper = AdsManager.instance.shareHelper;
                // Builds an ACTION_SEND intent of type text/plain with the text in EXTRA_TEXT and
                // wraps it in a chooser titled "Share via"; the launch itself goes through
                // ShareHelper.launchIntent.
                shareHelper.launchIntent(((AdLoadTask) data).context, Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", (String) target), "Share via"));
                return;
        }
    }
}
