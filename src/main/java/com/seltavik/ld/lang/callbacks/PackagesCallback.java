package com.seltavik.ld.lang.callbacks;

/* The packs page (MorePackagesActivity): told when a pack's state changed and when its lists must be built again. */
public interface PackagesCallback {
    Void flagChanged(boolean changed);

    Void setupPager();
}
