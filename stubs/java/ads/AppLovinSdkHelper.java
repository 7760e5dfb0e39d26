// Stand-in for the "applovin" network's SDK: counts and logs the calls it gets.
package ads;

import android.content.Context;

public class AppLovinSdkHelper {
    public static int resumes;

    public static void onResume(Context context) {
        resumes++;
        AdLogger.info("AppLovinSdkHelper.onResume");
    }
}
