// Stand-in for an internal class of play-services-ads (not served here), under its real name, with the member BackgroundTask calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class zzasi {
    public Uri zzb(Uri uri, Context context) throws zzasj {
        return uri;
    }
}
