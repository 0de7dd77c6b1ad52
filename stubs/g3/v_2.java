package g3;

import android.content.ClipDescription;
import android.net.Uri;

/** Stand-in for androidx.core InputContentInfoCompat's base impl as optimised. */
public class v_2 {
    /**
     * Keeps no argument, unlike androidx's impl.
     */
    public v_2(Uri contentUri, ClipDescription description, Uri linkUri, int unused, int kind) {
    }
}
