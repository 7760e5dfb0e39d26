// Stand-in for the "fbnative" network's banner adapter.
package ads;

public class FacebookNativeBanner extends StandInBanner {
    private static final FacebookNativeBanner instance = new FacebookNativeBanner();

    private FacebookNativeBanner() {
        super("fbnative");
    }

    public static FacebookNativeBanner getInstance() {
        return instance;
    }
}
