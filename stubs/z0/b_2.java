package z0;

import java.util.Objects;

/** Stand-in for androidx.core ObjectsCompat as optimised (a = equals). */
public class b_2 {
    public static boolean a(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
