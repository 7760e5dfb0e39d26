// Stand-in for the "fbnative" network's interstitial adapter.
package ads;

public class FacebookNativeInterstitial extends StandInInterstitial {
    private static final FacebookNativeInterstitial instance = new FacebookNativeInterstitial();

    private FacebookNativeInterstitial() {
        super("fbnative");
    }

    public static FacebookNativeInterstitial getInstance() {
        return instance;
    }
}
