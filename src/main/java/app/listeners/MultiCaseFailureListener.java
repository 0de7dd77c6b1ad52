/*
 * Failure callback for Play services tasks whose reaction depends on caseId. 0 prints the stack
 * trace, 1 prints an update message, 2 tells its ContributionSaver that the save failed, and 3
 * reschedules a token refresh after network errors. Any other value completes a pending
 * TaskCompletionSource. The single-argument constructor fixes caseId at 4, so that source always
 * reaches the default branch.
 */
package app.listeners;

import android.util.Log;

import callbacks.ContributionSaver;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MultiCaseFailureListener implements OnFailureListener {

   public final int caseId;
   public final Object source;

   public MultiCaseFailureListener(TaskCompletionSource source) {
      this.caseId = 4;
      this.source = source;
   }

   public MultiCaseFailureListener(Object source, int caseId) {
      this.caseId = caseId;
      this.source = source;
   }

   @Override
   public final void onFailure(Exception e) {
      switch(this.caseId) {
         case 0:
            e.printStackTrace();
            break;
         case 1:
            System.out.println("InAppUpdate : fail onResume");
            break;
         case 2:
            ((ContributionSaver)this.source).onSaveFailed();
            Log.w("FireStore", "Error adding contribution", e);
            break;
         case 3:
            // Only a FirebaseNetworkException leads to a reschedule; any other exception is
            // ignored in this case.
            if(e instanceof com.google.firebase.FirebaseNetworkException) {
               com.google.android.gms.common.logging.Logger logger = v9.f_2.f;
               logger.e("Failure to refresh token; scheduling refresh after failure");
               v9.f_2 refresher = (v9.f_2)((u6.h_2)this.source).c;
               int seconds = (int)refresher.b;
               long delay;
               // doubles the delay up to 960 seconds, otherwise starts over at 30
               if(seconds != 30 && seconds != 60 && seconds != 120 && seconds != 240 && seconds != 480) {
                  if(seconds != 960) {
                     delay = 30L;
                  } else {
                     delay = 960L;
                  }
               } else {
                  long current = refresher.b;
                  delay = current + current;
               }

               refresher.b = delay;
               long now = System.currentTimeMillis();
               // The next refresh time is stored as now plus the delay in milliseconds (60 gives
               // now + 60000), and the same delay is passed to postDelayed.
               refresher.a = refresher.b * 1000L + now;
               logger.e("Scheduling refresh for " + refresher.a);
               refresher.d.postDelayed(refresher.e, refresher.b * 1000L);
            }
            break;
         default:
            // The failure is not passed on: the task is resolved with a result built from two
            // nulls, so the caller continues without app verification.
            kb.p_2 instance = kb.p_2.b;
            String message = String.format("Failed to get reCAPTCHA token with error [%s]- calling backend without app verification", e.getMessage());
            Log.e("p", message);
            ((TaskCompletionSource)this.source).setResult(new v9.y_2(null, null));
      }

   }
}
