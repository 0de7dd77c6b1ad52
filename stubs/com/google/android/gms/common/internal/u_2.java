// Stand-in for an optimiser-named class of play-services-base (a request sent to a service) merged into MultiAction: nothing more than the type.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class u_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
