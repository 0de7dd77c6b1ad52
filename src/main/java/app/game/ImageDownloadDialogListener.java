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
                if (ResourceHelper.isDownloadInProgress(fragment.i()) || ResourceHelper.isExtracting(fragment.i()) || !ResourceHelper.isNetworkConnected(fragment.i())) {
                    if (ResourceHelper.isNetworkConnected(fragment.i()) && (ResourceHelper.isDownloadInProgress(fragment.i()) || ResourceHelper.isExtracting(fragment.i()))) {
                        intent = new Intent(fragment.i(), DownloadPackageService.class);
                        intent.putExtra("isImage", true);
                        fragment.i().startService(intent);
                        intent = new Intent(fragment.i(), GameLevelActivity.class);
                        intent.putExtra("selGame", fragment.selectedGame);
                        fragment.Z(intent);
                        fragment.preferencesEditor = fragment.preferences.edit();
                        GamePhoneFragment.downloadQueued = true;
                        fragment.preferencesEditor.putBoolean("image_dialog_counter", false);
                    } else {
                        ResourceHelper.showLongToast(fragment.k(), (String) fragment.labels.get("msgInternetErrorAlert"));
                        break;
                    }
                } else {
                    intent = new Intent(fragment.i(), DownloadPackageService.class);
                    intent.putExtra("isImage", true);
                    fragment.i().startService(intent);

                    intent = new Intent(fragment.i(), GameLevelActivity.class);
                    intent.putExtra("selGame", fragment.selectedGame);
                    fragment.Z(intent);
                    fragment.preferencesEditor = fragment.preferences.edit();
                    fragment.preferencesEditor.putBoolean("image_dialog_counter", true);
                }

                fragment.preferencesEditor.commit();
                break;
            default:
                fragment.preferencesEditor = fragment.preferences.edit();
                fragment.preferencesEditor.putBoolean("image_dialog_counter", true);
                fragment.preferencesEditor.commit();
                ResourceHelper.showLongToast(fragment.i(), (String) fragment.labels.get("lblDownloadImagesPackageAlert"));
                intent = new Intent(fragment.i(), GameLevelActivity.class);
                intent.putExtra("selGame", fragment.selectedGame);
                fragment.Z(intent);
                break;
        }
    }
}
