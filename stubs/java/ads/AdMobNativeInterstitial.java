// Stand-in for the "adnative" network's interstitial adapter.
package ads;

public class AdMobNativeInterstitial extends StandInInterstitial {
    private static final AdMobNativeInterstitial instance = new AdMobNativeInterstitial();

    private AdMobNativeInterstitial() {
        super("adnative");
    }

    public static AdMobNativeInterstitial getInstance() {
        return instance;
    }
}
