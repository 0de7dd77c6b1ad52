// Stand-in for a class of firebase-encoders-json merged into MultiAction under an invented name (not served here): writes a value as JSON.
package json;

import java.io.IOException;
import java.io.Writer;
import org.json.JSONObject;

public class JsonEncoder {
    public final Writer writer;

    public JsonEncoder(Writer writer, boolean indent, boolean lenient, boolean htmlSafe, boolean serializeNulls) {
        this.writer = writer;
    }

    public JsonEncoder value(Object value) throws IOException {
        writer.write(value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value));
        return this;
    }

    public void endJson() {
    }
}
