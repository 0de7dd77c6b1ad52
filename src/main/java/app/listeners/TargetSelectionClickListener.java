/*
 * Handles the buttons of the target-language selection dialog by action code: 1 and 2 open the
 * same popup at different horizontal offsets, 3 confirms the language pair, and codes not handled
 * by those cases act like back. Confirmation reads both language choices from preferences, stores
 * the target as the default, updates language, analytics and account services, finishes the dialog
 * and starts SplashActivity.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.seltavik.ld.lang.activity.SplashActivity;
import com.seltavik.ld.lang.activity.TargetSelectionDialog;

import java.util.HashMap;

import app.account.AccountDeleter;
import app.common.ResourceHelper;
import app.gesture.CallbackRouter;
import app.sync.LanguageManager;
import app.sync.AppDatabase;

/**
 * Click listener for TargetSelectionDialog.
 */
public final class TargetSelectionClickListener implements View.OnClickListener {

  private final TargetSelectionDialog targetDialog;
  private final int action;

  public TargetSelectionClickListener(TargetSelectionDialog targetSelectionDialog, int i) {
    this.action = i;
    this.targetDialog = targetSelectionDialog;
  }

  @Override
  public void onClick(View view) {
    switch (this.action) {
      case 0:
        throw null;
      case 1:
        // smallUnit and largeUnit are passed as the x offset of showAsDropDown, anchored to the
        // clicked view.
        this.targetDialog.popupWindow.showAsDropDown(view, this.targetDialog.smallUnit, 0);
        return;
      case 2:
        this.targetDialog.popupWindow.showAsDropDown(view, this.targetDialog.largeUnit, 0);
        return;
      case 3:
        TargetSelectionDialog targetSelectionDialog = this.targetDialog;
        // Confirmation proceeds only when both the calling_for_target_language and calling for
        // base language flags are true; otherwise the lblSelectBothLangMsg label is shown.
        if (targetSelectionDialog
            .preferences
            .getBoolean("calling_for_target_language", false)
            && targetSelectionDialog
                .preferences
                .getBoolean("calling for base language", false)) {
          // Equal ids are rejected with the lblSelectDiffLangMsg label, including when both are
          // unset and default to 0.
          if (targetSelectionDialog.preferences.getInt("target_language_id", 0)
              == targetSelectionDialog.preferences.getInt("base_language_id", 0)) {
            targetSelectionDialog.actionBarHelper.setSpannableFontText(
                targetSelectionDialog, targetSelectionDialog.labels.get("lblSelectDiffLangMsg"));
            return;
          }
          // The editor is kept on the dialog and committed synchronously, so the default and
          // first-selected target ids are stored before LanguageManager and the later steps run.
          SharedPreferences.Editor edit = targetSelectionDialog.preferences.edit();
          targetSelectionDialog.preferencesEditor = edit;
          edit.putBoolean("to_check_language_selected", true);
          targetSelectionDialog.preferencesEditor.putInt(
              "default_language_id",
              targetSelectionDialog.preferences.getInt("target_language_id", 0));
          targetSelectionDialog.preferencesEditor.putInt(
              "first_selected_target_lang_id",
              targetSelectionDialog.preferences.getInt("target_language_id", 0));
          targetSelectionDialog.preferencesEditor.commit();
          LanguageManager.getInstance(targetSelectionDialog)
              .setLanguageId(
                  targetSelectionDialog,
                  targetSelectionDialog.preferences.getInt("target_language_id", 0));
          new HashMap<>();
          AppDatabase.getInstance(targetSelectionDialog).getStringValues(null);
          // finish() only schedules the close, so the progress bar is still shown and the
          // remaining calls run before the splash starts.
          targetSelectionDialog.finish();
          View view2 = targetSelectionDialog.progressBar;
          if (view2 != null) {
            view2.setVisibility(0);
          }
          TargetSelectionDialog.hideExclamation = true;
          ResourceHelper.syncWordOfTheDayCategories();
          // The account's language pair is updated with the stored target name, which defaults to
          // the string null, and a CallbackRouter with action 24 receives the result.
          AccountDeleter.updateLanguagePair(
              targetSelectionDialog.preferences.getString("target_language_name", "null"),
              ResourceHelper.userName,
              new CallbackRouter(this, 24));
          AppDatabase.getAnalyticsInstance(targetSelectionDialog)
              .logContentSelection(
                  "language_selection", "first_time_base_language_select", ResourceHelper.userName);
          AppDatabase.getAnalyticsInstance(targetSelectionDialog)
              .logContentSelection(
                  "language_selection",
                  "first_time_target_language_select",
                  LanguageManager.getInstance(targetSelectionDialog)
                      .getLanguageName(
                          targetSelectionDialog.preferences.getInt("target_language_id", 0)));
          // SplashActivity is started last, after every preference write and service call above.
          Intent intent = new Intent().setClass(targetSelectionDialog, SplashActivity.class);
          intent.addFlags(335544320);
          targetSelectionDialog.startActivity(intent);
          return;
        }
        TargetSelectionDialog targetSelectionDialog2 = this.targetDialog;
        targetSelectionDialog2.actionBarHelper.setSpannableFontText(
            targetSelectionDialog2, targetSelectionDialog2.labels.get("lblSelectBothLangMsg"));
        return;
      default:
        // Any other code delegates to the dialog's back handling.
        this.targetDialog.onBackPressed();
        return;
    }
  }
}
