// Stand-in for a class of play-services-ads (AdMob) merged into BackgroundTask under an invented name (not served here): only the members that code uses. The request's query, publisher, app version and extras.
package adparams;

import java.util.HashMap;

public class AdRequestParams {
    public Object query, publisherId, appVersion;
    public Object extras = new HashMap<String, String>();
}
