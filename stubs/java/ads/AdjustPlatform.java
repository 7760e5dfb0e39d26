// Stand-in for the Adjust SDK's event tracking: logs each event token it is given.
package ads;

import android.util.Log;

public class AdjustPlatform {
    public static final String TAG = "Adjust";

    public static void trackEventToken(String eventToken) {
        Log.i(TAG, "trackEvent token=" + eventToken);
    }
}
