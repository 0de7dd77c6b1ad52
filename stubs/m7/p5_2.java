// Stand-in for an optimiser-named class of play-services-measurement merged into GameTaskRunnable (case 21) (not served here): only the members that code uses. The "went to the background" event.
package m7;

public class p5_2 {
    public long a, b;
    public Object c;
}
