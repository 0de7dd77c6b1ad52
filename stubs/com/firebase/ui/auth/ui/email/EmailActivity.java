// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): EmailActivity, one of its screens; here a plain
// activity with no screen (nothing declares or shows it). P is its switchFragment under the optimised name the merged code uses.
package com.firebase.ui.auth.ui.email;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class EmailActivity extends Activity {
    /**
     * Empty; nothing switches fragments here.
     */
    public void P(Fragment fragment, String tag, boolean withTransition, boolean addToBackStack) {
    }
}
