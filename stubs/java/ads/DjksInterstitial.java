// Stand-in for the "djksjifjkjkfd" network's interstitial adapter.
package ads;

public class DjksInterstitial extends StandInInterstitial {
    private static final DjksInterstitial instance = new DjksInterstitial();

    private DjksInterstitial() {
        super("djksjifjkjkfd");
    }

    public static DjksInterstitial getInstance() {
        return instance;
    }
}
