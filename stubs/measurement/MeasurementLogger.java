// Stand-in for a class of play-services-measurement (Firebase Analytics) merged into the app's listeners under an invented name (not served here): only the members that code uses. The logger with its levels.
package measurement;

public class MeasurementLogger {
    public final EventLogger error = new EventLogger();
    public final EventLogger verbose = new EventLogger();
}
