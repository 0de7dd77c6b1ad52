// Stand-in for an optimiser-named class of play-services-basement (its wake lock) merged into GameTaskRunnable (not served here): only the members that code uses.
package q7;

public class a_2 {
    public final Object a = new Object();
    public int c;
    public String j;

    public boolean b() {
        return false;
    }

    public void d() {
    }

    public void e() {
    }
}
