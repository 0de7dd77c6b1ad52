package a1;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for androidx.core ContentInfoCompat.Compat as optimised (implemented by ItemClickHandler's kind 7). */
public interface h_2 {
    ClipData a();

    ContentInfo r();

    int p();

    int w();
}
