// Stand-in for the "ironsource" network's interstitial adapter.
package ads;

public class IronSourceInterstitial extends StandInInterstitial {
    private static final IronSourceInterstitial instance = new IronSourceInterstitial();

    private IronSourceInterstitial() {
        super("ironsource");
    }

    public static IronSourceInterstitial getInstance() {
        return instance;
    }
}
