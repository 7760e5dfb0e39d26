// Stand-in for the "applovin" network's rewarded video adapter.
package ads;

public class AppLovinVideo extends StandInVideo {
    private static final AppLovinVideo instance = new AppLovinVideo();

    private AppLovinVideo() {
        super("applovin");
    }

    public static AppLovinVideo getInstance() {
        return instance;
    }
}
