/*
 * Logs the result of a successful Play task to standard output. Modes 0 and 1 print an in-app
 * update message and every other mode prints the previous-user message; nothing else is done with
 * the result.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RatingSuccessListener implements OnSuccessListener {
    public final int mode;

    public RatingSuccessListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            case 0:
            case 1:
                System.out.println("InAppUpdate : success onResume :- " + result);
                return;
            default:
                System.out.println("Data of the previous user updated.");
                return;
        }
    }
}
