// Stand-in for an internal class of play-services-ads (not served here), under its real name: a callback MultiAction hands on.
package com.google.android.gms.internal.ads;

public class zzanj {
}
