// Stand-in for an optimiser-named class of material (a bottom sheet's state settler) merged into GameTaskRunnable (not served here): only the members that code uses.
package com.google.android.gms.common.api.internal;

public class v_2 {
    public boolean c;
    public Object e;
    public int b;

    public void b(int state) {
    }
}
