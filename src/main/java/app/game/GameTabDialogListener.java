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
                if ((ResourceHelper.isDownloadInProgress(fragment.i())) || (
                        ResourceHelper.isExtracting(fragment.i()))
                        || (!ResourceHelper.isNetworkConnected(fragment.i()))) {
                    if ((ResourceHelper
                                    .isNetworkConnected(fragment.i()))
                            && ((ResourceHelper.isDownloadInProgress(
                                    fragment.i()))
                            || (ResourceHelper
                                    .isExtracting(fragment.i())))) {
                        launchIntent = new Intent(fragment.i(), DownloadPackageService.class);
                        launchIntent.putExtra("isImage", true);
                        fragment.i().startService(launchIntent);
                        launchIntent = new Intent(fragment.i(), GameLevelActivity.class);
                        launchIntent.putExtra("selGame", fragment.selectedGame);
                        GameTabFragment.imageDownloadStarted = true;
                        fragment.Z(launchIntent);
                    } else {
                        ResourceHelper.showLongToast(fragment.k(),
                                (String) fragment.labels.get("msgInternetErrorAlert"));
                        return;
                    }
                } else {
                    launchIntent = new Intent(fragment.i(), DownloadPackageService.class);
                    launchIntent.putExtra("isImage", true);
                    fragment.i().startService(launchIntent);
                    launchIntent = new Intent(fragment.i(), GameLevelActivity.class);
                    launchIntent.putExtra("selGame", fragment.selectedGame);
                    fragment.Z(launchIntent);
                }
                fragment.prefsEditor = fragment.preferences.edit();
                fragment.prefsEditor.putBoolean("image_dialog_counter", true);
                fragment.prefsEditor.commit();
                return;
            default:
                fragment.prefsEditor = fragment.preferences.edit();
                fragment.prefsEditor.putBoolean("image_dialog_counter", true);
                fragment.prefsEditor.commit();
                ResourceHelper.showLongToast(fragment.i(),
                        (String) fragment.labels.get("lblDownloadImagesPackageAlert"));
                Intent intent = new Intent(fragment.i(), GameLevelActivity.class);
                intent.putExtra("selGame", fragment.selectedGame);
                fragment.Z(intent);
        }
    }
}
