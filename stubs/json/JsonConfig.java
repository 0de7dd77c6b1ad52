// Stand-in for a class of firebase-encoders-json merged into MultiAction under an invented name (not served here): the encoder's settings.
package json;

public class JsonConfig {
    public boolean indent, lenient, htmlSafe, serializeNulls;
}
