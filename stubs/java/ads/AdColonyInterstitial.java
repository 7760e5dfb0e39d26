// Stand-in for the "adcolony" network's interstitial adapter.
package ads;

public class AdColonyInterstitial extends StandInInterstitial {
    private static final AdColonyInterstitial instance = new AdColonyInterstitial();

    private AdColonyInterstitial() {
        super("adcolony");
    }

    public static AdColonyInterstitial getInstance() {
        return instance;
    }
}
