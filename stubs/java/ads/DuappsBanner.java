// Stand-in for the "dunative" network's banner adapter.
package ads;

public class DuappsBanner extends StandInBanner {
    private static final DuappsBanner instance = new DuappsBanner();

    private DuappsBanner() {
        super("dunative");
    }

    public static DuappsBanner getInstance() {
        return instance;
    }
}
