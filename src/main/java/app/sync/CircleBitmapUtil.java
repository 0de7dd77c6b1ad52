/*
 * Crops a bitmap to its centred square and paints that square through a circular mask into a new
 * bitmap of the same side. As a Picasso Transformation, transform passes each source straight to
 * cropToCircle, which recycles the source and the intermediate square, as Picasso expects of a
 * transformation that returns a new bitmap.
 */
package app.sync;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class CircleBitmapUtil implements Transformation {
    public static Bitmap cropToCircle(Bitmap bitmap) {

        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

        // The crop is centred on the longer side: for a 300x200 source, size is 200 and the
        // top-left offset is (50, 0).
        Bitmap squareBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);

        Bitmap circularBitmap;

        if (squareBitmap != null) {
            // createBitmap can return the source itself when the crop covers the whole image, so
            // the source is recycled only when it is a separate bitmap; otherwise the shader would
            // read a recycled square.
            if (squareBitmap != bitmap) {
                bitmap.recycle();
            }

            circularBitmap = Bitmap.createBitmap(size, size, bitmap.getConfig());

            if (circularBitmap != null) {
                Canvas canvas = new Canvas(circularBitmap);
                Paint paint = new Paint();
                paint.setShader(new BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setAntiAlias(true);

                // The centre and the radius are both half the side, so the circle touches all four
                // edges of the square.
                float radius = size / 2f;
                canvas.drawCircle(radius, radius, radius, paint);

                squareBitmap.recycle();
            }
        } else {
            circularBitmap = null;
        }

        return circularBitmap;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        return cropToCircle(source);
    }

    @Override
    public final String key() {
        // Picasso adds this key to its cache key, so every result of this transformation shares
        // the same suffix.
        return "circle";
    }
}
