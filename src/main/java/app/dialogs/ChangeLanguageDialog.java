package app.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

import com.seltavik.ld.lang.activity.SwitchLingo;

import java.util.HashMap;

import app.background.tasks.BackgroundTask;

/**
 * Loads the labels of the newly chosen base language behind a progress dialog and refreshes
 * SwitchLingo with them (BackgroundTask mode 3).
 */
public class ChangeLanguageDialog {
    public final Context context;
    public final SwitchLingo switchLingo;
    public HashMap<String, String> labels;
    public final ProgressDialog progressDialog;

    public ChangeLanguageDialog(Context context, SwitchLingo switchLingo) {
        this.context = context;
        this.switchLingo = switchLingo;
        this.progressDialog = new ProgressDialog(context);
    }

    public final void show() {
        new BackgroundTask(this, 3).execute();
    }
}
