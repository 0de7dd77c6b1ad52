/*
 * Responds to buttons in the word-selection activity's dialogs, picked by a type code. Type 0
 * opens WordsActivity for the current category and selected language and closes this screen. Type
 * 1 opens the system app-details settings for this package. Any other type shows the
 * record-permission message and finishes.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.common.ResourceHelper;
import app.model.LanguageItem;
import app.sync.LanguageManager;

import com.seltavik.ld.lang.activity.ActionBarHomeActivity;
import com.seltavik.ld.lang.activity.WordsActivity;
import com.seltavik.ld.lang.activity.WordsSelectionActivity;

public final class WordsSelectionDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final WordsSelectionActivity activity;

    public WordsSelectionDialogListener(WordsSelectionActivity wordsSelectionActivity, int i) {
        this.type = i;
        this.activity = wordsSelectionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        WordsSelectionActivity wordsSelectionActivity = this.activity;
        switch (type) {
            case 0:
                int categoryNone = WordsSelectionActivity.NO_CATEGORY;
                dialogInterface.cancel();
                // getInstance is called with this activity before the static
                // getSelectedLanguage(); its return value is not kept. The selected language must
                // be non-null, because its id and name are read below.
                LanguageManager.getInstance(wordsSelectionActivity);
                LanguageItem selectedLanguage = LanguageManager.getSelectedLanguage();
                // The intent is built from the static ActionBarHomeActivity.activeActivity, not
                // from this activity, so that field must hold a live context.
                Intent intent = new Intent(ActionBarHomeActivity.activeActivity, WordsActivity.class);
                // The category id is copied from this activity's own intent, defaulting to 0. The
                // new screen is also marked as a staple flow with a category that is not existing.
                intent.putExtra("categoryId", wordsSelectionActivity.getIntent().getIntExtra("categoryId", 0));
                intent.putExtra("categoryName", wordsSelectionActivity.categoryName);
                intent.putExtra("isExistingCategory", 0);
                intent.putExtra("fromStaple", true);
                intent.putExtra("selLangId", selectedLanguage.id);
                intent.putExtra("language", selectedLanguage.name);
                // The next screen is started before this one finishes, so the user does not return
                // here with Back.
                wordsSelectionActivity.startActivity(intent);
                wordsSelectionActivity.finish();
                return;
            case 1:
                int settingsNoCategory = WordsSelectionActivity.NO_CATEGORY;
                dialogInterface.dismiss();
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI uses the "package" scheme with this app's package name, so the
                // settings screen opens on this app.
                intent2.setData(Uri.fromParts("package", wordsSelectionActivity.getPackageName(), null));
                // The result of the settings screen comes back to this activity under request code
                // 12345.
                wordsSelectionActivity.startActivityForResult(intent2, 12345);
                return;
            default:
                int toastNoCategory = WordsSelectionActivity.NO_CATEGORY;
                dialogInterface.dismiss();
                // The message comes from the activity's labels map under
                // "lblRecordPermissionMessage", and the activity finishes after showing it.
                ResourceHelper.showLongToast(wordsSelectionActivity, (String) wordsSelectionActivity.labels.get("lblRecordPermissionMessage"));
                wordsSelectionActivity.finish();
                return;
        }
    }
}
