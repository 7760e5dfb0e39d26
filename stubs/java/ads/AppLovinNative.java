// Stand-in for the "applovin" network's native ad adapter.
package ads;

public class AppLovinNative extends StandInNative {
    private static final AppLovinNative instance = new AppLovinNative();

    private AppLovinNative() {
        super("applovin");
    }

    public static AppLovinNative getInstance() {
        return instance;
    }
}
