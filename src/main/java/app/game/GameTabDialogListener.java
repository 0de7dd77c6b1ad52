/*
 * Responds to a dialog for GameTabFragment about the image package: action 0 starts
 * DownloadPackageService with isImage set before opening GameLevelActivity, and any other action
 * opens GameLevelActivity without starting it. Both paths pass the fragment's selectedGame and
 * store image_dialog_counter as true, except when action 0 finds the device offline, which only
 * shows a toast.
 */
package app.game;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltavik.ld.lang.activity.DownloadPackageService;
import com.seltavik.ld.lang.activity.GameLevelActivity;
import com.seltavik.ld.lang.fragment.GameTabFragment;

import app.common.ResourceHelper;

public final class GameTabDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GameTabFragment fragment;

    public GameTabDialogListener(GameTabFragment fragment, int action) {
        this.action=action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        final GameTabFragment fragment = this.fragment;
        switch (action) {
            case 0:
                Intent launchIntent;
                dialog.dismiss();
                // The outer test holds when a download or extraction is running or there is no
                // network. Inside it, being online means a job is already running, so the service
                // is started and the level screen opened with isTabVisible set; being offline
                // shows the internet error and returns before the flag is stored. Online with
                // nothing running takes the else branch.
                if ((ResourceHelper.isDownloadInProgress(fragment.getActivity())) || (
                        ResourceHelper.isExtracting(fragment.getActivity()))
                        || (!ResourceHelper.isNetworkConnected(fragment.getActivity()))) {
                    if ((ResourceHelper
                                    .isNetworkConnected(fragment.getActivity()))
                            && ((ResourceHelper.isDownloadInProgress(
                                    fragment.getActivity()))
                            || (ResourceHelper
                                    .isExtracting(fragment.getActivity())))) {
                        launchIntent = new Intent(fragment.getActivity(), DownloadPackageService.class);
                        launchIntent.putExtra("isImage", true);
                        fragment.getActivity().startService(launchIntent);
                        launchIntent = new Intent(fragment.getActivity(), GameLevelActivity.class);
                        launchIntent.putExtra("selGame", fragment.selectedGame);
                        GameTabFragment.isTabVisible = true;
                        fragment.startActivity(launchIntent);
                    } else {
                        ResourceHelper.showLongToast(fragment.getContext(),
                                (String) fragment.labelMap.get("msgInternetErrorAlert"));
                        return;
                    }
                } else {
                    launchIntent = new Intent(fragment.getActivity(), DownloadPackageService.class);
                    launchIntent.putExtra("isImage", true);
                    fragment.getActivity().startService(launchIntent);
                    launchIntent = new Intent(fragment.getActivity(), GameLevelActivity.class);
                    launchIntent.putExtra("selGame", fragment.selectedGame);
                    fragment.startActivity(launchIntent);
                }
                // commit writes synchronously, so the flag is stored before the method returns.
                fragment.prefsEditor = fragment.prefs.edit();
                fragment.prefsEditor.putBoolean("image_dialog_counter", true);
                fragment.prefsEditor.commit();
                return;
            default:
                // Any other action still stores the flag, shows the download-images alert and
                // opens the level screen without starting DownloadPackageService.
                fragment.prefsEditor = fragment.prefs.edit();
                fragment.prefsEditor.putBoolean("image_dialog_counter", true);
                fragment.prefsEditor.commit();
                ResourceHelper.showLongToast(fragment.getActivity(),
                        (String) fragment.labelMap.get("lblDownloadImagesPackageAlert"));
                Intent intent = new Intent(fragment.getActivity(), GameLevelActivity.class);
                intent.putExtra("selGame", fragment.selectedGame);
                fragment.startActivity(intent);
        }
    }
}
