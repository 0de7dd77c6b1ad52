package a1;

import android.view.View;

/** Stand-in for androidx.core ViewCompat.Api16Impl as optimised (b = getFitsSystemWindows). */
public class f0_2 {
    public static boolean b(View view) {
        return view.getFitsSystemWindows();
    }
}
