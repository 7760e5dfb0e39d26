// Stand-in for the "ironsource" network's rewarded video adapter.
package ads;

public class IronSourceVideo extends StandInVideo {
    private static final IronSourceVideo instance = new IronSourceVideo();

    private IronSourceVideo() {
        super("ironsource");
    }

    public static IronSourceVideo getInstance() {
        return instance;
    }
}
