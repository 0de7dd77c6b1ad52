// Stand-in for an internal interface of play-services-measurement (not served here), under its real name, with the member MultiAction implements.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void zza(int origin, String event, List args, boolean forService, boolean remote);
}
