// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): ImeHelper's DonePressedListener, the
// callback of an e-mail/password field when the keyboard's Done (or Enter) is pressed (EditorActionListener's last case).
package com.firebase.ui.auth.util.ui;

public final class ImeHelper {
    private ImeHelper() {
    }

    public interface DonePressedListener {
        void onDonePressed();
    }
}
