// Stand-in for a class of play-services-ads (AdMob) merged into MultiAction under an invented name (not served here): only the members that code uses. A request's extras and test devices.
package adconfig;

import android.os.Bundle;
import java.util.HashSet;

public class AdMobExtras {
    public final Bundle extras = new Bundle();
    public final HashSet<String> testDeviceIds = new HashSet<>();
}
