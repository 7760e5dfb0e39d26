// Stand-in for the "applovin" network's interstitial adapter.
package ads;

public class AppLovinInterstitial extends StandInInterstitial {
    private static final AppLovinInterstitial instance = new AppLovinInterstitial();

    private AppLovinInterstitial() {
        super("applovin");
    }

    public static AppLovinInterstitial getInstance() {
        return instance;
    }
}
