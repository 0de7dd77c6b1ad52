// Stand-in for a class of play-services-measurement (Firebase Analytics) merged into the app's listeners under an invented name (not served here): only the members that code uses.
package measurement;

import java.util.Map;

public interface LogDelegate {
    void write(String name, int code, Throwable error, byte[] data, Map map);
}
