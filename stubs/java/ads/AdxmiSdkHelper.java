// Stand-in for the "adxmi" network's SDK: counts and logs the calls it gets.
package ads;

public class AdxmiSdkHelper {
    public static int resumes;

    public static void onResume() {
        resumes++;
        AdLogger.info("AdxmiSdkHelper.onResume");
    }
}
