// Stand-in for a class of play-services-ads (AdMob) merged into the app's dialog listeners under an invented name (not served here):
// the SDK's debug-gesture menu (IntentDialogClickListener kind 10, GenericClickListener 6, DialogCancelListener's last case).
// Only the members that code uses; nothing in the app opens that menu, so it does nothing.
package app.adtools;

import android.content.Context;

public class AdLoadTask {
    public Context context;

    public void getErrorUrl() {
    }

    public void handleCancel() {
    }
}
