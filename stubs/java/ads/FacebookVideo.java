// Stand-in for the "facebook" network's rewarded video adapter.
package ads;

public class FacebookVideo extends StandInVideo {
    private static final FacebookVideo instance = new FacebookVideo();

    private FacebookVideo() {
        super("facebook");
    }

    public static FacebookVideo getInstance() {
        return instance;
    }
}
