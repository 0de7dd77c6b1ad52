// Stand-in for a class of play-services-measurement (Firebase Analytics) merged into the app's listeners under an invented name (not served here): only the members that code uses.
package measurement;

import android.os.Bundle;

public class MeasurementHelper {
    public Object manager;

    public void recordEvent(String origin, String name, Bundle params, boolean a, boolean b, long timestamp) {
    }
}
