package x2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for androidx.work Data as optimised: built from a map (b = its size check). */
public class f_2 {
    public final Map values;

    public f_2(Map values) {
        this.values = new HashMap(values);
    }

    public static void b(f_2 data) {
    }
}
