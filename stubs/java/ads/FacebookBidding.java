// Stand-in for the "fbidding" network's interstitial adapter.
package ads;

public class FacebookBidding extends StandInInterstitial {
    private static final FacebookBidding instance = new FacebookBidding();

    private FacebookBidding() {
        super("fbidding");
    }

    public static FacebookBidding getInstance() {
        return instance;
    }
}
