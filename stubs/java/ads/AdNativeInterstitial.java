// Stand-in for the "annative" network's interstitial adapter.
package ads;

public class AdNativeInterstitial extends StandInInterstitial {
    private static final AdNativeInterstitial instance = new AdNativeInterstitial();

    private AdNativeInterstitial() {
        super("annative");
    }

    public static AdNativeInterstitial getInstance() {
        return instance;
    }
}
