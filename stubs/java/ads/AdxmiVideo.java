// Stand-in for the "adxmi" network's rewarded video adapter.
package ads;

public class AdxmiVideo extends StandInVideo {
    private static final AdxmiVideo instance = new AdxmiVideo();

    private AdxmiVideo() {
        super("adxmi");
    }

    public static AdxmiVideo getInstance() {
        return instance;
    }
}
