package d1;

import android.content.ClipDescription;
import android.net.Uri;

/** Stand-in for androidx.core InputContentInfoCompat's API 25 impl as optimised. */
public class f_2 {
    /**
     * Keeps no argument, unlike androidx's impl.
     */
    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
