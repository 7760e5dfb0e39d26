// Stand-in for the "aaaaaaaaa" network's banner adapter.
package ads;

public class IronSourceBanner extends StandInBanner {
    private static final IronSourceBanner instance = new IronSourceBanner();

    private IronSourceBanner() {
        super("aaaaaaaaa");
    }

    public static IronSourceBanner getInstance() {
        return instance;
    }
}
