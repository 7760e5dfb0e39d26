// Stand-in for the "fine_adboost" network's native ad adapter.
package ads;

public class AdBoostNative extends StandInNative {
    private static final AdBoostNative instance = new AdBoostNative();

    private AdBoostNative() {
        super("fine_adboost");
    }

    public static AdBoostNative getInstance() {
        return instance;
    }
}
