/*
 * Routes a Task failure to one of ten handlers chosen by kind, with target holding the object to
 * notify. Kind 0 opens the app's store page after a failed in-app rating attempt. Kinds 1 to 8
 * pass the exception on to their target, most of them wrapped by m4.g_2.a, and any other value
 * hands it to RemoteConfigManager.
 */
package app.billing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.ResourceHelper;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.config.RemoteConfigManager;

/** Failure listener shared by several call sites; {@code kind} selects how the target is notified. */
public final class FailureDispatcher implements OnFailureListener {

    public final int kind;
    public final Object target;

    public FailureDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (kind) {
        case 0:

            Context ctx = (Context) target;
            System.out.println("InAppReview : Rate App : task not successful, exception:"+exc);
                // Falls back to the store page when the review flow fails
                if(ResourceHelper.isInternetAvailable(ctx,true,null)) {
                    // Tries the market: scheme first and falls back to the web store URL when no
                    // activity handles it; without a connection nothing opens.
                    try {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.getPackageName())));
                    } catch (ActivityNotFoundException ex) {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
                    }
                }
            break;
        case 1:

            o4.e_2 kickoffActivity = (KickoffActivity) target;
            // Wraps the exception in an l4.g_2 built with 2 and qe.s_2.a0(2), then passes it
            // through l4.i_2.d to L with 0.
            kickoffActivity.L(l4.i_2.d(new l4.g_2(2, qe.s_2.a0(2), exc)), 0);
            return;
        // Kinds 2 to 7 differ only in the target type; each wraps the exception with m4.g_2.a and
        // calls g.
        case 2:
            ((n4.a_2) target).g(m4.g_2.a(exc));
            break;
        case 3:
            ((n4.e_2) target).g(m4.g_2.a(exc));
            break;
        case 4:
            ((n4.n_2) target).g(m4.g_2.a(exc));
            break;
        case 5:
            ((x4.d_2) target).g(m4.g_2.a(exc));
            break;
        case 6:
            ((x4.e_2) target).g(m4.g_2.a(exc));
            break;
        case 7:
            ((y4.a_2) target).g(m4.g_2.a(exc));
            break;
        case 8:
            z4.a_2 emailLinkCallback = (z4.a_2) target;
            // An exception of type u9.l_2 goes to h with its b field instead of the generic
            // wrapped failure.
            if (exc instanceof u9.l_2) {
                emailLinkCallback.h(((u9.l_2) exc).b);
                return;
            } else {
                emailLinkCallback.g(m4.g_2.a(exc));
                return;
            }
        default:
            // Any kind other than 0 to 8, negative values included, passes target and exception to
            // the static RemoteConfigManager.b.
            RemoteConfigManager.b((RemoteConfigManager) target, exc);
            return;
        }
    }
}
