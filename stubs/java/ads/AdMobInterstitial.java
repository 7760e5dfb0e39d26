// Stand-in for the "admob" network's interstitial adapter.
package ads;

public class AdMobInterstitial extends StandInInterstitial {
    private static final AdMobInterstitial instance = new AdMobInterstitial();

    private AdMobInterstitial() {
        super("admob");
    }

    public static AdMobInterstitial getInstance() {
        return instance;
    }
}
