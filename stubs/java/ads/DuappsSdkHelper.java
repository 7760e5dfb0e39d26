// Stand-in for the "duapps" network's SDK: counts and logs the calls it gets.
package ads;

public class DuappsSdkHelper {
    public static int resumes;

    public static void onResume() {
        resumes++;
        AdLogger.info("DuappsSdkHelper.onResume");
    }
}
