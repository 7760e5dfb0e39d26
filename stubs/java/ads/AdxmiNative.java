// Stand-in for the "adxmi" network's native ad adapter.
package ads;

public class AdxmiNative extends StandInNative {
    private static final AdxmiNative instance = new AdxmiNative();

    private AdxmiNative() {
        super("adxmi");
    }

    public static AdxmiNative getInstance() {
        return instance;
    }
}
