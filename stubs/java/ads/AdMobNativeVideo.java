// Stand-in for the "adnative" network's native ad adapter.
package ads;

public class AdMobNativeVideo extends StandInNative {
    private static final AdMobNativeVideo instance = new AdMobNativeVideo();

    private AdMobNativeVideo() {
        super("adnative");
    }

    public static AdMobNativeVideo getInstance() {
        return instance;
    }
}
