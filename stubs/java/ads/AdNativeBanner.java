// Stand-in for the "annative" network's banner adapter.
package ads;

public class AdNativeBanner extends StandInBanner {
    private static final AdNativeBanner instance = new AdNativeBanner();

    private AdNativeBanner() {
        super("annative");
    }

    public static AdNativeBanner getInstance() {
        return instance;
    }
}
