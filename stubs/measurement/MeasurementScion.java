// Stand-in for a class of play-services-measurement (Firebase Analytics) merged into the app's listeners under an invented name (not served here): only the members that code uses.
package measurement;

import android.content.Context;

public class MeasurementScion {
    private static MeasurementScion instance;
    public final MeasurementLogger logger = new MeasurementLogger();

    public static synchronized MeasurementScion getInstance(Context context, Object params, Long id) {
        if (instance == null) {
            instance = new MeasurementScion();
        }
        return instance;
    }

    public static void requireLoggerInitialized(Object logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
