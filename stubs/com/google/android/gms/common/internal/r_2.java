// Stand-in for an optimiser-named interface of play-services-base (a result converter) merged into MultiAction: the member it implements.
package com.google.android.gms.common.internal;

public interface r_2 {
    Object g(com.google.android.gms.common.api.s_2 result);
}
