// Stand-in for the "aaaaaaaaa" network's native ad adapter.
package ads;

public class AaaaNative extends StandInNative {
    private static final AaaaNative instance = new AaaaNative();

    private AaaaNative() {
        super("aaaaaaaaa");
    }

    public static AaaaNative getInstance() {
        return instance;
    }
}
