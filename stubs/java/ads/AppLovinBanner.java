// Stand-in for the "applovin" network's banner adapter.
package ads;

public class AppLovinBanner extends StandInBanner {
    private static final AppLovinBanner instance = new AppLovinBanner();

    private AppLovinBanner() {
        super("applovin");
    }

    public static AppLovinBanner getInstance() {
        return instance;
    }
}
