// Stand-in for a class of play-services-base merged into MultiAction under an invented name (not served here): the proxy of a service (zaa: a request parcel; zad: a one-way call).
package signin;

import android.os.Parcel;

public class ServiceStub {
    public Parcel zaa() {
        return Parcel.obtain();
    }

    public void zad(int code, Parcel data) {
        data.recycle();
    }
}
