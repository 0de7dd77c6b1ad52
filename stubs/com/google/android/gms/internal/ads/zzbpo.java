// Stand-in for an internal class of com.google.android.gms:play-services-ads (AdMob, not served here), under its real name,
// with the members the merged code calls: zzbpo, the provider of mediation adapters (none here).
package com.google.android.gms.internal.ads;

public class zzbpo {
}
