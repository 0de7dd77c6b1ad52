/*
 * Logs success of a Google Play services task that has no result, choosing the message by the kind
 * code fixed at construction: 0 logs a document deletion through Log.d, and any other value prints
 * a category removal line.
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DeleteSuccessListener implements OnSuccessListener<Void> {
    public final int kind;

    public DeleteSuccessListener(int i) {
        kind = i;
    }

    @Override
    public final void onSuccess(Void result) {
        switch (kind) {
            case 0:
                {
                    Log.d("NewSubscriptions", "DocumentSnapshot successfully deleted!");
                    break;
                }
            default:
                System.out.println("category succesfully remove from firestore.");
                break;
        }
    }
}
