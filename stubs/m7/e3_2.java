// Stand-in for an optimiser-named class of play-services-measurement merged into GameTaskRunnable (case 21) (not served here): only the members that code uses. The logger.
package m7;

public class e3_2 {
    public final Level y = new Level();
    public final Level x = new Level();

    public static class Level {
        public void b(String message) {
        }

        public void c(Object arg, String message) {
        }
    }
}
