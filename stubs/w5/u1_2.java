// Stand-in for an optimiser-named class of play-services-ads merged into AppDatabase (not served here): the proxy of
// the out-of-context tester creator binder.
package w5;

import android.os.IBinder;
import android.os.IInterface;

public class u1_2 implements IInterface {
    private final IBinder remote;

    public u1_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
