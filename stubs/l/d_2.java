package l;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for androidx.core HandlerCompat.Api28Impl as optimised (b = createAsync). */
public class d_2 {
    public static Handler b(Looper looper) {
        return Handler.createAsync(looper);
    }
}
