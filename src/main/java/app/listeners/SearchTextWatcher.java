/*
 * Passes the whole field text to SearchActivity.searchWords after every edit. beforeTextChanged
 * and onTextChanged are empty, so only the completed change triggers a search.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltavik.ld.lang.activity.SearchActivity;

/** Search field watcher of SearchActivity: each change of the typed text searches again. */
public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs on every keystroke with the full current text, not just the change; clearing the
        // field searches with an empty string.
        this.activity.searchWords(editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
