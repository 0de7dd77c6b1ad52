// Stand-in for an optimiser-named interface of play-services-base (a remote call) merged into MultiAction: the member it implements.
package com.google.android.gms.common.api.internal;

public interface s_2 {
    void accept(Object client, Object completion) throws Exception;
}
