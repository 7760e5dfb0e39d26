// Stand-in for the "avonative" network's interstitial adapter.
package ads;

public class AvonativeInterstitial extends StandInInterstitial {
    private static final AvonativeInterstitial instance = new AvonativeInterstitial();

    private AvonativeInterstitial() {
        super("avonative");
    }

    public static AvonativeInterstitial getInstance() {
        return instance;
    }
}
