// Stand-in for a class of play-services-ads (AdMob) merged into MultiAction under an invented name (not served here): only the members that code uses.
package signals;

public class WebViewHandle {
}
