package app.text;

/** Builds SQL queries and file paths from their parts. */
public class QueryBuilder {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The builder's text followed by the column (or name) and the rest of the query. */
    public static String build(StringBuilder builder, String name, String rest) {
        builder.append(name);
        builder.append(rest);
        return builder.toString();
    }

    public static String buildPath(StringBuilder builder, String folder, String name) {
        return build(builder, folder, name);
    }

    public static boolean matches(int value, int expected) {
        return value == expected;
    }
}
