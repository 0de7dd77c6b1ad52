// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): SmartLockHandler, which saves a credential with
// Smart Lock and then answers the sign-in response it was given.
package com.firebase.ui.auth.viewmodel.smartlock;

import com.firebase.ui.auth.viewmodel.ResourceViewModel;

public class SmartLockHandler extends ResourceViewModel<Object> {
    private Object response;

    public void setResponse(Object response) {
        this.response = response;
    }

    public Object getResponse() {
        return response;
    }
}
