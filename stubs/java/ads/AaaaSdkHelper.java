// Stand-in for the "aaaaaaaaa" network's SDK: counts and logs the calls it gets.
package ads;

public class AaaaSdkHelper {
    public static int shows;

    public static void showAd() {
        shows++;
        AdLogger.info("AaaaSdkHelper.showAd");
    }
}
