// Stand-in for a class of play-services-ads (AdMob) merged into BackgroundTask under an invented name (not served here): only the members that code uses. The task that builds an ad request URL.
package ads;

import android.content.Context;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.zzasi;
import java.util.concurrent.Future;

public class AdRequestTask {
    public Context context;
    public WebView webView;
    public zzasi uriProcessor;
    public Future uriProcessorFuture;
    public adparams.AdRequestParams requestParams = new adparams.AdRequestParams();

    public String zzq() {
        return "";
    }
}
