// Stand-in for the "appnext" network's interstitial adapter.
package ads;

public class AppnextInterstitial extends StandInInterstitial {
    private static final AppnextInterstitial instance = new AppnextInterstitial();

    private AppnextInterstitial() {
        super("appnext");
    }

    public static AppnextInterstitial getInstance() {
        return instance;
    }
}
