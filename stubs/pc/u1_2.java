// Stand-in for an optimiser-named class of io.grpc (its status) merged into GameTaskRunnable (not served here): only the members that code uses.
package pc;

public class u1_2 {
    public static final Object e = new Object();
}
