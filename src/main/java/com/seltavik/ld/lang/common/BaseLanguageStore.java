package com.seltavik.ld.lang.common;

import android.content.Context;

import app.billing.LanguageStore;

/** The base languages the user may switch to (the base-language record of LanguageStore). */
public final class BaseLanguageStore {
    public final LanguageStore store;

    public BaseLanguageStore(Context context) {
        this.store = new LanguageStore(context, 1);
    }

    public final void open(Context context) {
        store.loadRecords(context);
    }

    public final void add(String language) {
        store.addIfAbsent(language);
    }

    public final void close(Context context) {
        store.saveRecords(context);
    }
}
