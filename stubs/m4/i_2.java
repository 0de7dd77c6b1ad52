// Stand-in for an optimiser-named class of firebase-ui-auth merged into the app's listeners (not served here): only the members that code uses. The signed-in user of a response.
package m4;

public class i_2 {
    public final String a, b, c, d;
    public final Object e;

    public i_2(String providerId, String email, String phoneNumber, String name, Object photoUri) {
        this.a = providerId;
        this.b = email;
        this.c = phoneNumber;
        this.d = name;
        this.e = photoUri;
    }
}
