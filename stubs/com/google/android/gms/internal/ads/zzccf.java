// Stand-in for an internal class of play-services-ads (not served here), under its real name, with the member MultiAction calls.
package com.google.android.gms.internal.ads;

public class zzccf {
    public void zzd(zzanj callback) {
    }
}
