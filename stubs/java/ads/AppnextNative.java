// Stand-in for the "appnext" network's native ad adapter.
package ads;

public class AppnextNative extends StandInNative {
    private static final AppnextNative instance = new AppnextNative();

    private AppnextNative() {
        super("appnext");
    }

    public static AppnextNative getInstance() {
        return instance;
    }
}
