// Stand-in for the "adcolony" network's SDK: counts and logs the calls it gets.
package ads;

public class AdColonySdkHelper {
    public static int resumes;

    public static void onResume() {
        resumes++;
        AdLogger.info("AdColonySdkHelper.onResume");
    }
}
