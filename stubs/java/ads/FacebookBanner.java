// Stand-in for the "facebook" network's banner adapter.
package ads;

public class FacebookBanner extends StandInBanner {
    private static final FacebookBanner instance = new FacebookBanner();

    private FacebookBanner() {
        super("facebook");
    }

    public static FacebookBanner getInstance() {
        return instance;
    }
}
