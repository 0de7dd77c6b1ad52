// Stand-in for a class of play-services-ads (AdMob) merged into MultiAction under an invented name (not served here): only the members that code uses.
package admanager;

public class AdsManager {
    public static final AdsManager instance = new AdsManager();
    public final ErrorReporter errorReporter = new ErrorReporter();
    public final app.adtools.ShareHelper shareHelper = new app.adtools.ShareHelper();

    public static class ErrorReporter {
        public void zzw(Throwable error, String where) {
        }
    }
}
