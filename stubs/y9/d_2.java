package y9;

/** Stand-in for the optimised Toolbar menu-item listener holding its AppCompat delegate. */
public class d_2 {
    public Object b;
}
