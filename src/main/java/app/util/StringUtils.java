/*
 * Builds strings by plain concatenation with no separator, and throws IllegalStateException for
 * values a caller rejects.
 */
package app.util;

/** Joining strings for queries and storage paths, and the failures of unexpected values. */
public class StringUtils {

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as the text "null".
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder concatStrings(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static String buildPath(String folder, String name) {
        // No slash is added: ("docs/", "a.txt") gives "docs/a.txt" but ("docs", "a.txt") gives
        // "docsa.txt"; appendIfMissing can add one first.
        return concat(folder, name);
    }

    public static String joinPath(String folder, String name) {
        return concat(folder, name);
    }

    public static String appendIfMissing(String text, String suffix) {
        return text.endsWith(suffix) ? text : text + suffix;
    }

    /** A value of a type the caller cannot handle. */
    public static void fail(Object value) {
        throw new IllegalStateException("Unexpected value: " + value);
    }

    /**
     * checkValue and validate check nothing: both always throw, like fail.
     */
    public static void checkValue(Object value) {
        fail(value);
    }

    public static void validate(Object value) {
        fail(value);
    }
}
