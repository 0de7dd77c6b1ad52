// Stand-in for a class of play-services-ads (AdMob) merged into MultiAction under an invented name (not served here): only the members that code uses. The signal generator with its web view's state.
package signals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public Object requestId, sessionId;
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean webViewReady = new AtomicBoolean();

    public void initializeWebView() {
    }
}
