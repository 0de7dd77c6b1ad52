/*
 * Handles failed Google Play Services tasks according to a type code. Type 1 logs a Firestore
 * document-delete failure together with the exception. Type 0 only reads the static
 * HomeActivity.preferences4, and any other type ignores the failure.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.util.Log;

import com.seltavik.ld.lang.activity.HomeActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogListener implements OnFailureListener {
    public final int type;

    public FailureLogListener(int i) {
        this.type = i;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                SharedPreferences sharedPreferences = HomeActivity.preferences4;
                return;
            case 1:
                Log.w("Firestore", "Error deleting document", exc);
                return;
            default:
                return;
        }
    }
}
