// Stand-in for the "unity" network's rewarded video adapter.
package ads;

public class UnityVideo extends StandInVideo {
    private static final UnityVideo instance = new UnityVideo();

    private UnityVideo() {
        super("unity");
    }

    public static UnityVideo getInstance() {
        return instance;
    }
}
