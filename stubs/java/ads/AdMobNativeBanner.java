// Stand-in for the "adnative" network's banner adapter.
package ads;

public class AdMobNativeBanner extends StandInBanner {
    private static final AdMobNativeBanner instance = new AdMobNativeBanner();

    private AdMobNativeBanner() {
        super("adnative");
    }

    public static AdMobNativeBanner getInstance() {
        return instance;
    }
}
