// Stand-in for the "appnext" network's rewarded video adapter.
package ads;

public class AppnextVideo extends StandInVideo {
    private static final AppnextVideo instance = new AppnextVideo();

    private AppnextVideo() {
        super("appnext");
    }

    public static AppnextVideo getInstance() {
        return instance;
    }
}
