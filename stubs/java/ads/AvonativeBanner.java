// Stand-in for the "avonative" network's banner adapter.
package ads;

public class AvonativeBanner extends StandInBanner {
    private static final AvonativeBanner instance = new AvonativeBanner();

    private AvonativeBanner() {
        super("avonative");
    }

    public static AvonativeBanner getInstance() {
        return instance;
    }
}
