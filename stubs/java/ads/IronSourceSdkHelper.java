// Stand-in for the "ironsource" network's SDK: counts and logs the calls it gets.
package ads;

import android.app.Activity;

public class IronSourceSdkHelper {
    public static int resumes;
    public static int pauses;
    public static int shows;

    public static void onResume(Activity activity) {
        resumes++;
        AdLogger.info("IronSourceSdkHelper.onResume");
    }

    public static void onPause(Activity activity) {
        pauses++;
        AdLogger.info("IronSourceSdkHelper.onPause");
    }

    public static void showAd(String adId) {
        shows++;
        AdLogger.info("IronSourceSdkHelper.showAd " + adId);
    }
}
