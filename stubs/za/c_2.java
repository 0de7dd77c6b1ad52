// Stand-in for an optimiser-named class of firebase-firestore (a stream) merged into GameTaskRunnable (not served here): only the members that code uses.
package za;

public class c_2 {
    public boolean c() {
        return false;
    }

    public void a(x state, Object status) {
    }
}
