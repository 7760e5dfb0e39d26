// Stand-in for the "avocarrot" network's native ad adapter.
package ads;

public class AvocarrotNative extends StandInNative {
    private static final AvocarrotNative instance = new AvocarrotNative();

    private AvocarrotNative() {
        super("avocarrot");
    }

    public static AvocarrotNative getInstance() {
        return instance;
    }
}
