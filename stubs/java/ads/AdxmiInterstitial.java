// Stand-in for the "adxmi" network's interstitial adapter.
package ads;

public class AdxmiInterstitial extends StandInInterstitial {
    private static final AdxmiInterstitial instance = new AdxmiInterstitial();

    private AdxmiInterstitial() {
        super("adxmi");
    }

    public static AdxmiInterstitial getInstance() {
        return instance;
    }
}
