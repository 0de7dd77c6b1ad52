/*
 * Handles taps on child rows of the game tab's expandable list, with `variant` choosing which
 * table maps a child position to a game id. Every path shows the fragment's progress bar, sets
 * `delayedExit` on the hosting GameActivity, and writes the chosen id into the fragment's
 * `selectedGame`. It then usually starts GameLevelActivity with that id as the "selGame" extra and
 * posts a GameTabHideRunnable 1500 ms later. Variant 2 first checks preferences and the download
 * state and may show a confirmation dialog instead of launching. Variant 3 and the default branch
 * ask AppDatabase whether the target language allows a start; if not, they toast a message and
 * finish the activity. Every path returns true, so the click is always consumed.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.seltavik.ld.lang.activity.GameActivity;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.fragment.GameTabFragment;

import logging.LogUtils;
import app.sync.LanguageManager;
import app.sync.AppDatabase;
import app.common.ResourceHelper;

import java.io.PrintStream;

/**
 * One instance serves one list group. The fragment's fields are read and written directly, so
 * changes made here show up in the fragment's later decisions.
 */
public final class GameChildClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * Values 0 to 3 each have their own case in onChildClick. Any other value falls to the default
     * branch, which maps positions 0 and 1 to games 5 and 6.
     */
    public final int variant;
    /**
     * Supplies `progressBar`, `selectedGame`, `prefs` and `labelMap`, and starts the activities as
     * well as the runnables and dialogs created here.
     */
    public final GameTabFragment fragment;

    public GameChildClickListener(GameTabFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    /**
     * Only `variant` and `childPosition` decide the outcome; `groupPosition` and `id` are ignored.
     */
    @Override // android.widget.ExpandableListView.OnChildClickListener
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // -1 leaves the currently selected game unchanged
        int gameId;
        int variant = this.variant;
        GameTabFragment gameTabFragment = this.fragment;
        switch (variant) {
            case 0:
                // 0 is View.VISIBLE. The bar is shown before anything else, including on the paths
                // that end in a dialog or in finishing the activity.
                gameTabFragment.progressBar.setVisibility(0);
                ((GameActivity) gameTabFragment.getActivity()).delayedExit = true;
                // Variant 0 mapping: position 0 gives game 0, position 1 gives game 4, position 2
                // gives game 12.
                if (childPosition == 0) {
                    gameTabFragment.selectedGame = 0;
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    // The no-argument Handler binds to the calling thread's Looper, which for a
                    // click callback is the main thread. The runnable's second argument is the
                    // same as the case number for cases 0 and 1.
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 0), 1500L);
                    PrintStream out = System.out;
                    StringBuilder sb = new StringBuilder("selgame :");
                    // Prints "selgame :" followed by the id to standard output.
                    LogUtils.printWithNumber(sb, gameTabFragment.selectedGame, out);
                    return true;
                } else if (childPosition == 1) {
                    gameTabFragment.selectedGame = 4;
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 0), 1500L);
                    PrintStream out = System.out;
                    StringBuilder sb = new StringBuilder("selgame :");
                    LogUtils.printWithNumber(sb, gameTabFragment.selectedGame, out);
                    return true;
                } else {
                    // Positions 3 and above leave `selectedGame` as it was and still launch. For
                    // example, position 5 after an earlier tap stored 4 starts game 4 again.
                    if (childPosition == 2) {
                        gameTabFragment.selectedGame = 12;
                    }
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 0), 1500L);
                    PrintStream out = System.out;
                    StringBuilder sb = new StringBuilder("selgame :");
                    LogUtils.printWithNumber(sb, gameTabFragment.selectedGame, out);
                    return true;
                }
            case 1:
                gameTabFragment.progressBar.setVisibility(0);
                ((GameActivity) gameTabFragment.getActivity()).delayedExit = true;
                // Variant 1 mapping: 0 gives game 0, 1 gives game 4, 2 gives game 12 (below), 3
                // gives game 3. Any other position keeps the previous id.
                if (childPosition == 0) {
                    gameTabFragment.selectedGame = 0;
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 1), 1500L);
                    PrintStream out = System.out;
                    StringBuilder sb = new StringBuilder("selgame :");
                    LogUtils.printWithNumber(sb, gameTabFragment.selectedGame, out);
                    return true;
                } else if (childPosition == 1) {
                    gameTabFragment.selectedGame = 4;
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 1), 1500L);
                    PrintStream out = System.out;
                    StringBuilder sb = new StringBuilder("selgame :");
                    LogUtils.printWithNumber(sb, gameTabFragment.selectedGame, out);
                    return true;
                } else {
                    if (childPosition != 2) {
                        if (childPosition == 3) {
                            gameTabFragment.selectedGame = 3;
                        }
                        Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                        intent.putExtra("selGame", gameTabFragment.selectedGame);
                        gameTabFragment.startActivity(intent);
                        new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 1), 1500L);
                        PrintStream out = System.out;
                        StringBuilder sb = new StringBuilder("selgame :");
                        LogUtils.printWithNumber(sb, gameTabFragment.selectedGame, out);
                        return true;
                    }
                    // Reached only for childPosition 2.
                    gameTabFragment.selectedGame = 12;
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 1), 1500L);
                    PrintStream out = System.out;
                    StringBuilder sb = new StringBuilder("selgame :");
                    LogUtils.printWithNumber(sb, gameTabFragment.selectedGame, out);
                    return true;
                }
            case 2:
                gameTabFragment.progressBar.setVisibility(0);
                ((GameActivity) gameTabFragment.getActivity()).delayedExit = true;
                // Variant 2 mapping: 0 gives 10, 1 gives 11, 2 gives 13. Other positions yield -1,
                // so the previous id is kept.
                if (childPosition == 0) {
                    gameId = 10;
                } else if (childPosition == 1) {
                    gameId = 11;
                } else {
                    gameId = childPosition == 2 ? 13 : -1;
                }
                if (gameId != -1) {
                    gameTabFragment.selectedGame = gameId;
                }
                // When the "complete" preference is true, the game starts at once, and this is the
                // only branch that passes 2 to the runnable. The later branches of this case pass
                // 3.
                if (gameTabFragment.prefs.getBoolean("complete", false)) {
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 2), 1500L);
                    return true;
                } else if (!gameTabFragment.prefs.getBoolean("image_dialog_counter", false)) {
                    // Without the "image_dialog_counter" flag, the game still starts directly when
                    // the tab is visible and a download or an extraction is already running.
                    // Otherwise the dialog below is shown.
                    if (GameTabFragment.isTabVisible && (ResourceHelper.isDownloadInProgress(gameTabFragment.getActivity()) || ResourceHelper.isExtracting(gameTabFragment.getActivity()))) {
                        Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                        intent.putExtra("selGame", gameTabFragment.selectedGame);
                        gameTabFragment.startActivity(intent);
                        new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 3), 1500L);
                        return true;
                    }
                    // The dialog cannot be dismissed with Back, so the user must choose OK or
                    // Cancel, handled by GameTabDialogListener with argument 0 or 1. No activity
                    // is started on this path here, but the runnable is still posted.
                    AlertDialog.Builder builder = new AlertDialog.Builder(gameTabFragment.getActivity());
                    builder.setMessage((CharSequence) gameTabFragment.labelMap.get("lblDownloadImagesAlert"));
                    builder.setCancelable(false);
                    builder.setPositiveButton((CharSequence) gameTabFragment.labelMap.get("lblOkAlert"), new GameTabDialogListener(gameTabFragment, 0));
                    builder.setNegativeButton((CharSequence) gameTabFragment.labelMap.get("lblCancelAlert"), new GameTabDialogListener(gameTabFragment, 1));
                    // builder.show() creates and shows the dialog, so the message view exists when
                    // it is looked up next. Gravity 17 is Gravity.CENTER.
                    AlertDialog dialog = builder.show();
                    ((TextView) dialog.findViewById(android.R.id.message)).setGravity(17);
                    dialog.show();
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 3), 1500L);
                    return true;
                } else {
                    // Reached when "image_dialog_counter" is already true: the game starts without
                    // asking.
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 3), 1500L);
                    return true;
                }
            case 3: {
                gameTabFragment.progressBar.setVisibility(0);
                ((GameActivity) gameTabFragment.getActivity()).delayedExit = true;
                // Variant 3 mapping: 0 gives 8, 1 gives 5, 2 gives 6. Other positions keep the
                // previous id.
                if (childPosition == 0) {
                    gameId = 8;
                } else if (childPosition == 1) {
                    gameId = 5;
                } else if (childPosition == 2) {
                    gameId = 6;
                } else {
                    gameId = -1;
                }
                if (gameId != -1) {
                    gameTabFragment.selectedGame = gameId;
                }
                // The returned instances are discarded, so these two calls matter only for what
                // they set up before the static calls below.
                AppDatabase.getInstance(gameTabFragment.getActivity());
                LanguageManager.getInstance(gameTabFragment.getActivity());
                // Falls back to language id 0 when the preference was never written.
                int languageId = gameTabFragment.prefs.getInt("target_language_id", 0);
                // The language name for the stored id decides whether a game may start. If it may,
                // GameLevelActivity is launched with runnable argument 4.
                if (AppDatabase.canStartGame(LanguageManager.getLanguageName(languageId))) {
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 4), 1500L);
                    return true;
                }
                // When a start is refused, the localized message is printed and shown as a long
                // toast using the application context, because the activity is finished on the
                // next step. The click still returns true.
                System.out.println((String) gameTabFragment.labelMap.get("msgStopMultipleDownloading"));
                ResourceHelper.showLongToast(gameTabFragment.getActivity().getApplicationContext(), (String) gameTabFragment.labelMap.get("msgStopMultipleDownloading"));
                gameTabFragment.getActivity().finish();
                return true;
            }
            default: {
                gameTabFragment.progressBar.setVisibility(0);
                ((GameActivity) gameTabFragment.getActivity()).delayedExit = true;
                if (childPosition == 0) {
                    // Default mapping for any variant other than 0 to 3: 0 gives 5, 1 gives 6. It
                    // follows the same language check as case 3 but passes 5 to the runnable.
                    gameId = 5;
                } else if (childPosition == 1) {
                    gameId = 6;
                } else {
                    gameId = -1;
                }
                if (gameId != -1) {
                    gameTabFragment.selectedGame = gameId;
                }
                AppDatabase.getInstance(gameTabFragment.getActivity());
                LanguageManager.getInstance(gameTabFragment.getActivity());
                int languageId = gameTabFragment.prefs.getInt("target_language_id", 0);
                if (AppDatabase.canStartGame(LanguageManager.getLanguageName(languageId))) {
                    Intent intent = new Intent(gameTabFragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", gameTabFragment.selectedGame);
                    gameTabFragment.startActivity(intent);
                    new Handler().postDelayed(new GameTabHideRunnable(gameTabFragment, 5), 1500L);
                    return true;
                }
                System.out.println((String) gameTabFragment.labelMap.get("msgStopMultipleDownloading"));
                ResourceHelper.showLongToast(gameTabFragment.getActivity().getApplicationContext(), (String) gameTabFragment.labelMap.get("msgStopMultipleDownloading"));
                gameTabFragment.getActivity().finish();
                return true;
            }
        }
    }
}
