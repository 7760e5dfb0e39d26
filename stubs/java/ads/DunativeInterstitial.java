// Stand-in for the "dunative" network's interstitial adapter.
package ads;

public class DunativeInterstitial extends StandInInterstitial {
    private static final DunativeInterstitial instance = new DunativeInterstitial();

    private DunativeInterstitial() {
        super("dunative");
    }

    public static DunativeInterstitial getInstance() {
        return instance;
    }
}
