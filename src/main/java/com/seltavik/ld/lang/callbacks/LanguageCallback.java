package com.seltavik.ld.lang.callbacks;

/**
 * Host of a LanguageListFragment: told which language was picked.
 */
public interface LanguageCallback {
    void onLanguageSelected(int languageId, String languageName, String languageCode);
}
