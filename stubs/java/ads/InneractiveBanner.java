// Stand-in for the "inneractive" network's banner adapter.
package ads;

public class InneractiveBanner extends StandInBanner {
    private static final InneractiveBanner instance = new InneractiveBanner();

    private InneractiveBanner() {
        super("inneractive");
    }

    public static InneractiveBanner getInstance() {
        return instance;
    }
}
