// Stand-in for com.android.support:exifinterface (not served here; Picasso 2.71828 calls it, and a Gradle build's Jetifier
// would point it at androidx.exifinterface): a picture file's EXIF tags (Picasso reads the orientation), read by the
// platform's ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
