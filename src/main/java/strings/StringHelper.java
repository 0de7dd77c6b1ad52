package strings;

/** Joins a text, a separator and the text after it. */
public final class StringHelper {

    public static String replaceToken(String text, String token, String rest) {
        return text + token + rest;
    }
}
