// Stand-in for the "admob" network's banner adapter.
package ads;

public class AdMobBanner extends StandInBanner {
    private static final AdMobBanner instance = new AdMobBanner();

    private AdMobBanner() {
        super("admob");
    }

    public static AdMobBanner getInstance() {
        return instance;
    }
}
