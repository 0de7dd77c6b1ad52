// Stand-in for an optimiser-named interface of play-services-base (the API result type) merged into MultiAction: nothing more than the type.
package com.google.android.gms.common.api;

public interface s_2 {
}
