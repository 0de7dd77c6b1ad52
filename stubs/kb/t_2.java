// Stand-in for an optimiser-named class of a Firebase library merged into GameTaskRunnable (not served here): only the members that code uses.
package kb;

public class t_2 {
    public Object d;
}
