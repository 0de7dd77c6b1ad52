// Stand-in for an internal exception of play-services-ads (not served here), under its real name.
package com.google.android.gms.internal.ads;

public class zzasj extends Exception {
}
