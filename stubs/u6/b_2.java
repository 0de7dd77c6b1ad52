// Stand-in for an optimiser-named class of firebase-messaging / play-services-cloud-messaging merged into AppDatabase
// (not served here): the messaging helper class AppDatabase loads before its check.
package u6;

public final class b_2 {
    public static final Object h = new Object();
}
