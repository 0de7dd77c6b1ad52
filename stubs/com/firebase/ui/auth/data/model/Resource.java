// Stand-in for com.firebaseui:firebase-ui-auth (served, but it needs firebase-auth, which is not): Resource, the result of one of its
// view models: a value or an exception.
package com.firebase.ui.auth.data.model;

public final class Resource<T> {
    private final T value;
    private final Exception exception;

    private Resource(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null);
    }

    public static <T> Resource<T> forLoading() {
        return new Resource<>(null, null);
    }

    public static <T> Resource<T> forFailure(Exception e) {
        return new Resource<>(null, e);
    }

    public T getValue() {
        return value;
    }

    public Exception getException() {
        return exception;
    }
}
