// Stand-in for the "axnative" network's interstitial adapter.
package ads;

public class AxnativeInterstitial extends StandInInterstitial {
    private static final AxnativeInterstitial instance = new AxnativeInterstitial();

    private AxnativeInterstitial() {
        super("axnative");
    }

    public static AxnativeInterstitial getInstance() {
        return instance;
    }
}
