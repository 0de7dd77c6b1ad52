// Stand-in for an optimiser-named class of play-services-base (a service client) merged into MultiAction: the member it calls.
package com.google.android.gms.common.internal;

public class f_2 {
    public Object getService() {
        return null;
    }
}
