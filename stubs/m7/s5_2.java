// Stand-in for an optimiser-named class of play-services-measurement merged into GameTaskRunnable (case 21) (not served here): only the members that code uses. The session service.
package m7;

public class s5_2 {
    public Object a;
    public boolean d;
    public r5_2 f;

    public void h() {
    }
}
