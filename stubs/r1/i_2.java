package r1;

import android.widget.TextView;

/** Stand-in for an optimised androidx TextView helper (ItemClickHandler's TextView constructor). */
public class i_2 {
    public final TextView textView;

    public i_2(TextView textView) {
        this.textView = textView;
    }
}
