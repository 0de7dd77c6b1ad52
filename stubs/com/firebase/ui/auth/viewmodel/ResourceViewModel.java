// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): its view models' base: keeps the last Resource set.
package com.firebase.ui.auth.viewmodel;

import com.firebase.ui.auth.data.model.Resource;

public class ResourceViewModel<T> {
    private Resource<T> result;

    public void setResult(Resource<T> output) {
        this.result = output;
    }

    public Resource<T> getResult() {
        return result;
    }
}
