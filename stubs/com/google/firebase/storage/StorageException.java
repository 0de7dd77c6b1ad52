// Stand-in for com.google.firebase:firebase-storage (not served here): StorageException, with its error code.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

/**
 * Only two of Firebase Storage's error codes, and no getHttpResultCode(), exist here.
 */
public class StorageException extends FirebaseException {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    static StorageException notFound(String path) {
        return new StorageException(ERROR_OBJECT_NOT_FOUND, "Object does not exist at location " + path, null);
    }
}
