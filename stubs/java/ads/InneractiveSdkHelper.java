// Stand-in for the "inneractive" network's SDK: counts and logs the calls it gets.
package ads;

public class InneractiveSdkHelper {
    public static int resumes;

    public static void onResume() {
        resumes++;
        AdLogger.info("InneractiveSdkHelper.onResume");
    }
}
