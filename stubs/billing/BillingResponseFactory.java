// Stand-in for a class of firebase-auth (its reCAPTCHA call wrapper) merged into MultiAction under an invented name (not served here): makes the request with a token.
package billing;

public class BillingResponseFactory {
    public Object createResponse(String recaptchaToken) {
        return recaptchaToken;
    }
}
