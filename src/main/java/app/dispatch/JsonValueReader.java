/*
 * Declares one callback that reads a value from an Android JsonReader.
 */
package app.dispatch;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueReader {
    Object read(JsonReader jsonReader) throws IOException;
}
