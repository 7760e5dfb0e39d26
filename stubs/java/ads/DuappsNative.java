// Stand-in for the "duapps" network's native ad adapter.
package ads;

public class DuappsNative extends StandInNative {
    private static final DuappsNative instance = new DuappsNative();

    private DuappsNative() {
        super("duapps");
    }

    public static DuappsNative getInstance() {
        return instance;
    }
}
