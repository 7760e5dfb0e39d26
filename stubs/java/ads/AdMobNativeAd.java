// Stand-in for the "admob" network's native ad adapter.
package ads;

public class AdMobNativeAd extends StandInNative {
    private static final AdMobNativeAd instance = new AdMobNativeAd();

    private AdMobNativeAd() {
        super("admob");
    }

    public static AdMobNativeAd getInstance() {
        return instance;
    }
}
