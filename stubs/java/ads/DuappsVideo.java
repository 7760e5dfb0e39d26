// Stand-in for the "duapps" network's rewarded video adapter.
package ads;

public class DuappsVideo extends StandInVideo {
    private static final DuappsVideo instance = new DuappsVideo();

    private DuappsVideo() {
        super("duapps");
    }

    public static DuappsVideo getInstance() {
        return instance;
    }
}
