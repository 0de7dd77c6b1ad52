// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): RecoverPasswordActivity, one of its screens; here a plain
// activity with no screen (nothing declares or shows it).
package com.firebase.ui.auth.ui.email;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class RecoverPasswordActivity extends HelperActivityBase {
}
