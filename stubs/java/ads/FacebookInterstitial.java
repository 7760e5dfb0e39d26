// Stand-in for the "facebook" network's interstitial adapter.
package ads;

public class FacebookInterstitial extends StandInInterstitial {
    private static final FacebookInterstitial instance = new FacebookInterstitial();

    private FacebookInterstitial() {
        super("facebook");
    }

    public static FacebookInterstitial getInstance() {
        return instance;
    }
}
