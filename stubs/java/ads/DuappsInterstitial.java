// Stand-in for the "duapps" network's interstitial adapter.
package ads;

public class DuappsInterstitial extends StandInInterstitial {
    private static final DuappsInterstitial instance = new DuappsInterstitial();

    private DuappsInterstitial() {
        super("duapps");
    }

    public static DuappsInterstitial getInstance() {
        return instance;
    }
}
