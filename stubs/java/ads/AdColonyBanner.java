// Stand-in for the "adcolony" network's banner adapter.
package ads;

public class AdColonyBanner extends StandInBanner {
    private static final AdColonyBanner instance = new AdColonyBanner();

    private AdColonyBanner() {
        super("adcolony");
    }

    public static AdColonyBanner getInstance() {
        return instance;
    }
}
