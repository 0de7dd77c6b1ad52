// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): EmailLinkPersistenceManager, which keeps
// the e-mail link sign-in state in its own SharedPreferences (written by TaskCompleteListener kind 1); clearAllData forgets it.
package com.firebase.ui.auth.util.data;

import android.content.Context;

public class EmailLinkPersistenceManager {
    private static final EmailLinkPersistenceManager instance = new EmailLinkPersistenceManager();

    public static EmailLinkPersistenceManager getInstance() {
        return instance;
    }

    public void clearAllData(Context context) {
        context.getSharedPreferences("com.firebase.ui.auth.util.data.EmailLinkPersistenceManager", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
