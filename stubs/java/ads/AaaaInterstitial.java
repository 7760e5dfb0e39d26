// Stand-in for the "aaaaaaaaa" network's interstitial adapter.
package ads;

public class AaaaInterstitial extends StandInInterstitial {
    private static final AaaaInterstitial instance = new AaaaInterstitial();

    private AaaaInterstitial() {
        super("aaaaaaaaa");
    }

    public static AaaaInterstitial getInstance() {
        return instance;
    }
}
