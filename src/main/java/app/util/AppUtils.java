/*
 * Thin static wrappers for the game screens, most under several names with the same body:
 * analytics events through AppDatabase, integer intent extras with a resource default, drawable
 * backgrounds through DrawableUtils, labels built in a StringBuilder, and passthroughs to
 * DrawableUtils and ResourceHelper for screenshots, checks, network state and messages.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import app.common.ResourceHelper;
import app.sync.AppDatabase;
import app.ui.DrawableUtils;

/** Small helpers of the game screens: analytics events, intent extras, button backgrounds, labels. */
public class AppUtils {

    public static void logEvent(Context context, String name) {
        // The analytics instance is fetched, its value dropped, before the static logEvent call is
        // made.
        AppDatabase.getAnalyticsInstance(context);
        AppDatabase.logEvent(name);
    }

    /**
     * logPage, logScreenView, trackEvent and trackScreen all send the same event as logEvent; none
     * adds a page or screen field.
     */
    public static void logPage(Context context, String name) {
        logEvent(context, name);
    }

    public static void logScreenView(Context context, String name) {
        logEvent(context, name);
    }

    public static void trackEvent(Context context, String name) {
        logEvent(context, name);
    }

    public static void trackScreen(Context context, String name) {
        logEvent(context, name);
    }

    /** The int extra of the intent, or the integer resource when the extra is missing. */
    public static int getIntExtra(Context context, int defaultResId, Intent intent, String key) {
        // The default is read from resources before the lookup, so defaultResId must name an
        // integer resource even when the extra is present, or getInteger throws. Example: extra
        // missing and resource 5 gives 5; extra 2 gives 2.
        return intent.getIntExtra(key, context.getResources().getInteger(defaultResId));
    }

    /**
     * This and the next three methods are the same call as getIntExtra.
     */
    public static int getIntExtraOrDefault(Context context, int defaultResId, Intent intent, String key) {
        return getIntExtra(context, defaultResId, intent, key);
    }

    public static int getIntExtraWithDefault(Context context, int defaultResId, Intent intent, String key) {
        return getIntExtra(context, defaultResId, intent, key);
    }

    public static int getIntOrDefault(Context context, int defaultResId, Intent intent, String key) {
        return getIntExtra(context, defaultResId, intent, key);
    }

    public static int getIntParam(Context context, int defaultResId, Intent intent, String key) {
        return getIntExtra(context, defaultResId, intent, key);
    }

    public static void setButtonBackground(Context context, int drawableId, View view) {
        // The drawable replaces the whole background; each of the eight methods below sets the
        // background through this one, including setButtonIcon and setIconResource.
        view.setBackground(DrawableUtils.getDrawable(context, drawableId));
    }

    public static void applyBackground(Context context, int drawableId, View view) {
        setButtonBackground(context, drawableId, view);
    }

    public static void applyDrawable(Context context, int drawableId, View view) {
        setButtonBackground(context, drawableId, view);
    }

    public static void setBackground(Context context, int drawableId, View view) {
        setButtonBackground(context, drawableId, view);
    }

    public static void setBackgroundDrawable(Context context, int drawableId, View view) {
        setButtonBackground(context, drawableId, view);
    }

    public static void setButtonDrawable(Context context, int drawableId, View view) {
        setButtonBackground(context, drawableId, view);
    }

    public static void setButtonIcon(Context context, int drawableId, View view) {
        setButtonBackground(context, drawableId, view);
    }

    public static void setDrawableBackground(Context context, int drawableId, View view) {
        setButtonBackground(context, drawableId, view);
    }

    public static void setIconResource(Context context, int drawableId, View view) {
        setButtonBackground(context, drawableId, view);
    }

    /** Shows label + separator in the text view ("Score: "). */
    public static void setLabelText(StringBuilder builder, String label, String separator, TextView textView) {
        // The builder is changed in place and the text view gets all of it, so earlier contents
        // show first: a builder holding "Total " with label "Score" and separator ": " shows
        // "Total Score: ", and reusing the builder keeps adding to it.
        builder.append(label);
        builder.append(separator);
        textView.setText(builder.toString());
    }

    public static void appendAndSetText(StringBuilder builder, String label, String separator, TextView textView) {
        setLabelText(builder, label, separator, textView);
    }

    public static void setJoinedText(StringBuilder builder, String label, String separator, TextView textView) {
        setLabelText(builder, label, separator, textView);
    }

    public static Bitmap captureScreen(Activity activity) {
        return DrawableUtils.captureView(activity);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        DrawableUtils.saveBitmap(bitmap, path);
    }

    public static String checkNotEmpty(String value) {
        return DrawableUtils.checkNotEmpty(value);
    }

    public static boolean isNetworkAvailable(Context context) {
        return ResourceHelper.isNetworkConnected(context);
    }

    public static int parseCode(String code) {
        // Throws NumberFormatException for null, empty or non-numeric text, for example "12a".
        return Integer.parseInt(code);
    }

    public static void showAlert(Context context, String message) {
        ResourceHelper.showOkAlert(context, message);
    }

    public static void showToast(Context context, String message) {
        ResourceHelper.showLongToast(context, message);
    }
}
