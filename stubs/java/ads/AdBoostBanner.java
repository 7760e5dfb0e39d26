// Stand-in for the "fine_adboost" network's banner adapter.
package ads;

public class AdBoostBanner extends StandInBanner {
    private static final AdBoostBanner instance = new AdBoostBanner();

    private AdBoostBanner() {
        super("fine_adboost");
    }

    public static AdBoostBanner getInstance() {
        return instance;
    }
}
