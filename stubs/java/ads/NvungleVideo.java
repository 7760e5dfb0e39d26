// Stand-in for the "nvungle" network's rewarded video adapter.
package ads;

public class NvungleVideo extends StandInVideo {
    private static final NvungleVideo instance = new NvungleVideo();

    private NvungleVideo() {
        super("nvungle");
    }

    public static NvungleVideo getInstance() {
        return instance;
    }
}
