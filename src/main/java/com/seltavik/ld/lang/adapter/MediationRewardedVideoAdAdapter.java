/*
 * Declares an interface with no members of its own beyond its supertype.
 */
package com.seltavik.ld.lang.adapter;

public interface MediationRewardedVideoAdAdapter extends com.google.android.gms.ads.mediation.f {}
