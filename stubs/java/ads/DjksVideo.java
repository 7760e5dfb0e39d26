// Stand-in for the "djksjifjkjkfd" network's rewarded video adapter.
package ads;

public class DjksVideo extends StandInVideo {
    private static final DjksVideo instance = new DjksVideo();

    private DjksVideo() {
        super("djksjifjkjkfd");
    }

    public static DjksVideo getInstance() {
        return instance;
    }
}
