// Stand-in for the "adcolony" network's native ad adapter.
package ads;

public class AdColonyNative extends StandInNative {
    private static final AdColonyNative instance = new AdColonyNative();

    private AdColonyNative() {
        super("adcolony");
    }

    public static AdColonyNative getInstance() {
        return instance;
    }
}
