// Stand-in for an optimiser-named class of firebase-auth (its reCAPTCHA helper, not served here) merged into
// MultiCaseFailureListener's last case: only its instance.
package kb;

public class p_2 {
    public static final p_2 b = new p_2();
}
