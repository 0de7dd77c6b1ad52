/*
 * Answers the dialog that offers to download the image package for a GamePhoneFragment: actionId 0
 * handles acceptance and any other value handles refusal. When the network is up, acceptance
 * starts DownloadPackageService with the "isImage" extra and then opens GameLevelActivity for the
 * fragment's selectedGame. Refusal shows a notice and opens the same level screen without starting
 * a download. Most paths record the choice under the "image_dialog_counter" preference through the
 * fragment's prefsEditor.
 */
package app.game;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.fragment.GamePhoneFragment;

import app.common.ResourceHelper;

public final class ImageDownloadDialogListener implements DialogInterface.OnClickListener {
    public final GamePhoneFragment parentFragment;
    public final int actionId;

    public ImageDownloadDialogListener(GamePhoneFragment gamePhoneFragment, int i) {
        this.actionId = i;
        this.parentFragment = gamePhoneFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GamePhoneFragment fragment = this.parentFragment;
        switch (actionId) {
            case 0:
                dialog.dismiss();
                Intent intent;
                // The outer test is true when a download or extraction is already running or the
                // network is down, and the inner test separates those two cases. For example, a
                // running download with a connection reaches the inner branch, while a connection
                // with no running work goes straight to the final else.
                if (ResourceHelper.isDownloadInProgress(fragment.getActivity()) || ResourceHelper.isExtracting(fragment.getActivity()) || !ResourceHelper.isNetworkConnected(fragment.getActivity())) {
                    if (ResourceHelper.isNetworkConnected(fragment.getActivity()) && (ResourceHelper.isDownloadInProgress(fragment.getActivity()) || ResourceHelper.isExtracting(fragment.getActivity()))) {
                        intent = new Intent(fragment.getActivity(), DownloadPackageService.class);
                        intent.putExtra("isImage", true);
                        fragment.getActivity().startService(intent);
                        intent = new Intent(fragment.getActivity(), GameLevelActivity.class);
                        intent.putExtra("selGame", fragment.selectedGame);
                        fragment.startActivity(intent);
                        fragment.prefsEditor = fragment.prefs.edit();
                        // Only this path sets isGameOpen and stores false in the flag, so resuming
                        // a download that is already in progress is recorded differently from a
                        // fresh start.
                        GamePhoneFragment.isGameOpen = true;
                        fragment.prefsEditor.putBoolean("image_dialog_counter", false);
                    } else {
                        ResourceHelper.showLongToast(fragment.getContext(), (String) fragment.labelMap.get("msgInternetErrorAlert"));
                        // With no connection nothing is started and no editor is opened, because
                        // break skips the commit below.
                        break;
                    }
                } else {
                    intent = new Intent(fragment.getActivity(), DownloadPackageService.class);
                    intent.putExtra("isImage", true);
                    fragment.getActivity().startService(intent);

                    intent = new Intent(fragment.getActivity(), GameLevelActivity.class);
                    intent.putExtra("selGame", fragment.selectedGame);
                    fragment.startActivity(intent);
                    fragment.prefsEditor = fragment.prefs.edit();
                    fragment.prefsEditor.putBoolean("image_dialog_counter", true);
                }

                // Commits the value that either download branch put; each of them creates a fresh
                // editor first.
                fragment.prefsEditor.commit();
                break;
            default:
                fragment.prefsEditor = fragment.prefs.edit();
                // Refusing stores true, the same value a fresh download stores.
                fragment.prefsEditor.putBoolean("image_dialog_counter", true);
                fragment.prefsEditor.commit();
                ResourceHelper.showLongToast(fragment.getActivity(), (String) fragment.labelMap.get("lblDownloadImagesPackageAlert"));
                intent = new Intent(fragment.getActivity(), GameLevelActivity.class);
                intent.putExtra("selGame", fragment.selectedGame);
                fragment.startActivity(intent);
                break;
        }
    }
}
