// Stand-in for the "tapjoy" network's rewarded video adapter.
package ads;

public class TapjoyVideo extends StandInVideo {
    private static final TapjoyVideo instance = new TapjoyVideo();

    private TapjoyVideo() {
        super("tapjoy");
    }

    public static TapjoyVideo getInstance() {
        return instance;
    }
}
