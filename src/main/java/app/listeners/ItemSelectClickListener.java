/*
 * Handles a tap on a list row, with the mode choosing the host and what the tap does. Mode 1
 * stores the picked base language in preferences and in the language store, then fades the row.
 * Mode 2 opens the tapped search result. Any other mode records the target language, closes the
 * popup and relabels the target button.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.seltavik.ld.lang.activity.HomePhoneActivity;
import com.seltavik.ld.lang.activity.SearchActivity;
import com.seltavik.ld.lang.activity.TargetSelectionDialog;

import app.billing.LanguageStore;
import app.model.LanguageItem;
import app.sync.LanguageManager;

/**
 * A click in a list; the mode selects the host: 1 the base language picked on the first home visit (the rest is
 * done when its animation ends), 2 a search result opened, 3 the target language picked in TargetSelectionDialog.
 */
public final class ItemSelectClickListener implements AdapterView.OnItemClickListener {
    public final Object host;
    public final int mode;

    public ItemSelectClickListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 1: {
                HomePhoneActivity activity = (HomePhoneActivity) host;
                // position indexes languageList directly, so the list must be in the same order as
                // the adapter's rows.
                LanguageItem item = (LanguageItem) activity.languageList.get(position);
                item.selected = true;
                activity.prefsEditor4.putString("base_language_name", item.name);
                activity.prefsEditor4.putInt("base_language_id", item.id);
                activity.prefsEditor4.putString("base_language_translation_name", item.translationName);
                activity.prefsEditor4.putInt("default_language_id", item.id);
                activity.prefsEditor4.putBoolean("calling for base language", true);
                // commit writes the preferences synchronously, so they are saved before the
                // language store is loaded and the animation starts.
                activity.prefsEditor4.commit();
                LanguageStore langStore = new LanguageStore(activity, 3);
                // The stored records are loaded before the language is added and saved back, so
                // languages added earlier are kept.
                langStore.loadRecords(activity);
                langStore.addLanguage(LanguageManager.getLanguageById(item.id));
                langStore.saveRecords(activity);
                // The row fades to half opacity over 300 ms; its listener receives this listener
                // and the position, to finish the selection when the fade ends.
                view.animate().alpha(0.5f).setDuration(300L).setListener(new LanguageSelectAnimatorListener(this, position));
                return;
            }
            case 2:
                ((SearchActivity) host).openWord(position);
                return;
            default: {
                TargetSelectionDialog dialog = (TargetSelectionDialog) host;
                LanguageItem item = (LanguageItem) dialog.targetLanguages.get(position);
                dialog.popupWindow.dismiss();
                // A fresh editor is taken from prefs on each tap, and apply saves asynchronously,
                // unlike the commit of mode 1.
                dialog.preferencesEditor = dialog.prefs.edit();
                dialog.preferencesEditor.putString("target_language_name", item.name);
                dialog.preferencesEditor.putInt("target_language_id", item.id);
                dialog.preferencesEditor.putBoolean("calling_for_target_language", true);
                dialog.preferencesEditor.apply();
                dialog.targetButton.setText(item.translatedName);
            }
        }
    }
}
