// Stand-in for a class of play-services-measurement (Firebase Analytics) merged into the app's listeners under an invented name (not served here): only the members that code uses. A logger of one level.
package measurement;

public class EventLogger {
    public void logOne(Object arg, String message) {
    }

    public void logTwo(Object arg, String message, Object arg2) {
    }

    public void logThree(String message, Object arg, Object arg2, Object arg3) {
    }

    public void logBare(String message) {
    }

    public void logMessage(String message) {
    }

    public void logWithArg(Object arg, String message) {
    }
}
