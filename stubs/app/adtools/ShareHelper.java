// Stand-in for a class of play-services-ads (AdMob) merged into the app's dialog listeners under an invented name (not served here):
// the SDK's intent helper, reached as admanager.AdsManager.instance.shareHelper. Starts the intent / opens the Uri as the SDK does.
package app.adtools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {
    public void launchIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public void openUri(Context context, Uri uri) {
        launchIntent(context, new Intent(Intent.ACTION_VIEW, uri));
    }
}
