package logging;

import java.io.PrintStream;
import java.util.List;

/** Prints a debug line ending with a list's size or with a value. */
public final class ListLogger {

    public static void printListSize(List list, StringBuilder builder, PrintStream out) {
        builder.append(list.size());
        out.println(builder.toString());
    }

    public static void printWithListSize(StringBuilder builder, Object value, PrintStream out) {
        builder.append(value);
        out.println(builder.toString());
    }
}
