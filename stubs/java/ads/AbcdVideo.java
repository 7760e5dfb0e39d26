// Stand-in for the "abcdabcd" network's rewarded video adapter.
package ads;

public class AbcdVideo extends StandInVideo {
    private static final AbcdVideo instance = new AbcdVideo();

    private AbcdVideo() {
        super("abcdabcd");
    }

    public static AbcdVideo getInstance() {
        return instance;
    }
}
