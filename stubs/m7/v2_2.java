// Stand-in for an optimiser-named class of play-services-measurement merged into AppDatabase (not served here): the
// flag defaults it loads before reading a flag.
package m7;

public final class v2_2 {
    public static final Object a = new Object();
    public static final Object v0 = new Object();
}
