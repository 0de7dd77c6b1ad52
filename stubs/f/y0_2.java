package f;

import android.view.Window;

/** Stand-in for androidx.appcompat AppCompatDelegateImpl as optimised: its window callback. */
public class y0_2 {
    public Window.Callback s;
}
