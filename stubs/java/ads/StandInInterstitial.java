// Stand-in for an ad network's interstitial: fills at once, then reports shown and closed.
package ads;

import android.app.Activity;

import com.zenretec.lib.ads.model.AdData;

public class StandInInterstitial extends InterstitialAd2 {

    protected StandInInterstitial(String name) {
        super(name);
    }

    @Override
    protected void request(AdData adData) {
        onAdLoaded();
    }

    @Override
    protected void display(Activity activity, String placement) {
        onAdShown();
        onAdClosed();
    }
}
