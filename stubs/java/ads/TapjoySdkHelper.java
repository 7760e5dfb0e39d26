// Stand-in for the "tapjoy" network's SDK: counts and logs the calls it gets.
package ads;

public class TapjoySdkHelper {
    public static int resumes;

    public static void onResume() {
        resumes++;
        AdLogger.info("TapjoySdkHelper.onResume");
    }
}
