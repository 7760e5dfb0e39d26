// Stand-in for the "alnative" network's interstitial adapter.
package ads;

public class AppLovinNativeInterstitial extends StandInInterstitial {
    private static final AppLovinNativeInterstitial instance = new AppLovinNativeInterstitial();

    private AppLovinNativeInterstitial() {
        super("alnative");
    }

    public static AppLovinNativeInterstitial getInstance() {
        return instance;
    }
}
