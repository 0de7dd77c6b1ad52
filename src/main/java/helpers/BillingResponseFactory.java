package helpers;

import com.seltavik.ld.lang.activity.FavouriteActivity;

/** The favourites screen's microphone state, kept in the preferences: set when a pronunciation check has ended. */
public final class BillingResponseFactory {

    public static void setActive(FavouriteActivity activity, boolean listening) {
        activity.prefsEditor.putBoolean("is_listener_on", listening).commit();
    }

    // the next tap on a microphone starts a new check
    public static void refresh(FavouriteActivity activity) {
        activity.prefsEditor.putBoolean("call_to_listener", false).commit();
    }
}
