// Stand-in for the "abcdabcd" network's SDK: counts and logs the calls it gets.
package ads;

public class AbcdSdkHelper {
    public static int shows;

    public static void showAd() {
        shows++;
        AdLogger.info("AbcdSdkHelper.showAd");
    }
}
