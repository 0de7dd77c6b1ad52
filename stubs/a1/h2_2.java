package a1;

/** Stand-in for androidx.core WindowInsetsCompat.Impl as optimised: whether the insets are consumed. */
public class h2_2 {
    public boolean m() {
        return false;
    }
}
