// Stand-in for the "admob" network's rewarded video adapter.
package ads;

public class AdMobVideo extends StandInVideo {
    private static final AdMobVideo instance = new AdMobVideo();

    private AdMobVideo() {
        super("admob");
    }

    public static AdMobVideo getInstance() {
        return instance;
    }
}
