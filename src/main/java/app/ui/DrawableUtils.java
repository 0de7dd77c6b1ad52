/*
 * Gathers static helpers: three names that all resolve a drawable through ContextCompat, screen
 * capture into a bitmap, PNG saving under three names, and argument checks that throw on null or
 * empty input.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.FileOutputStream;
import java.io.IOException;

/** Drawables of the app's resources, screenshots of a screen, and argument checks. */
public class DrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    /** The screen of the activity as a bitmap (for sharing a score card). */
    public static Bitmap captureView(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        // Bitmap.createBitmap throws on a zero width or height, so each side is at least 1: a view
        // not yet laid out, at 0 by 0, gives a blank 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap takeScreenshot(Activity activity) {
        return captureView(activity);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream output = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveScreenshot(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path);
    }

    public static void saveToFile(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path);
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void logException(Exception exception) {
        // Only checks the argument: a null exception throws NullPointerException, and any other
        // returns without logging anything.
        checkNotNull(exception);
    }

    /** Android 13 or newer, where the notification permission is asked at run time. */
    public static boolean isNewerAndroid() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
