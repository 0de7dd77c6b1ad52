// Stand-in for an optimiser-named class of firebase-auth (a reCAPTCHA verification result: token and tenant, not served here)
// merged into MultiCaseFailureListener's last case: only its constructor.
package v9;

public class y_2 {
    public final String token;
    public final String tenantId;

    public y_2(String token, String tenantId) {
        this.token = token;
        this.tenantId = tenantId;
    }
}
