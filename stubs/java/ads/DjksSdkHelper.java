// Stand-in for the "djksjifjkjkfd" network's SDK: counts and logs the calls it gets.
package ads;

public class DjksSdkHelper {
    public static int resumes;

    public static void onResume() {
        resumes++;
        AdLogger.info("DjksSdkHelper.onResume");
    }
}
