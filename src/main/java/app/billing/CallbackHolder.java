/*
 * Wraps a single CompletionListener in a final field so it can be passed around as one object.
 */
package app.billing;

import app.callbacks.CompletionListener;

public final class CallbackHolder {
    public final CompletionListener callback;

    public CallbackHolder(CompletionListener listener) {
        this.callback = listener;
    }
}
