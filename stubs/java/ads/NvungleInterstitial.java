// Stand-in for the "nvungle" network's interstitial adapter.
package ads;

public class NvungleInterstitial extends StandInInterstitial {
    private static final NvungleInterstitial instance = new NvungleInterstitial();

    private NvungleInterstitial() {
        super("nvungle");
    }

    public static NvungleInterstitial getInstance() {
        return instance;
    }
}
