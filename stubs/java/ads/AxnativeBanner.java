// Stand-in for the "axnative" network's banner adapter.
package ads;

public class AxnativeBanner extends StandInBanner {
    private static final AxnativeBanner instance = new AxnativeBanner();

    private AxnativeBanner() {
        super("axnative");
    }

    public static AxnativeBanner getInstance() {
        return instance;
    }
}
