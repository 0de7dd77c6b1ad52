package a1;

/** Stand-in for androidx.core WindowInsetsCompat as optimised: its impl and its top system-window inset. */
public class j2_2 {
    public h2_2 a;

    public int e() {
        return 0;
    }
}
