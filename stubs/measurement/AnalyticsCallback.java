// Stand-in for a class of play-services-measurement (Firebase Analytics) merged into the app's listeners under an invented name (not served here): only the members that code uses. An event listener that logs errors.
package measurement;

import android.os.Bundle;

public interface AnalyticsCallback {
    void logErrorEvent(Bundle bundle, String name);
}
