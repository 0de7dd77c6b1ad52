package com.seltavik.ld.lang.common;

import android.content.Context;

import app.billing.LanguageStore;

/** The target languages the user has access to (the target-language record of LanguageStore). */
public final class TargetLanguageStore {
    public final LanguageStore store;

    public TargetLanguageStore(Context context) {
        this.store = new LanguageStore(context, 0);
    }

    public final void open(Context context) {
        store.loadRecords(context);
    }

    public final void add(String language) {
        store.addLanguage(language);
    }

    public final void close(Context context) {
        store.saveRecords(context);
    }
}
