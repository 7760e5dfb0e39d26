// Stand-in for the "fine_adboost" network's interstitial adapter.
package ads;

public class AdBoostInterstitial extends StandInInterstitial {
    private static final AdBoostInterstitial instance = new AdBoostInterstitial();

    private AdBoostInterstitial() {
        super("fine_adboost");
    }

    public static AdBoostInterstitial getInstance() {
        return instance;
    }
}
