// Stand-in for an optimiser-named class of firebase-ui-auth merged into TaskSuccessListener (not served here): the response builder (a: new user; f: build).
package androidx.emoji2.text;

public class s_2 {
    public boolean a;
    public final Object user;

    public s_2(Object user) {
        this.user = user;
    }

    public com.firebase.ui.auth.IdpResponse f() {
        return new com.firebase.ui.auth.IdpResponse(user, a);
    }
}
