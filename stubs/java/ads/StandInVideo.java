// Stand-in for an ad network's rewarded video: fills at once, then reports shown, rewarded and closed.
package ads;

import android.app.Activity;

import com.zenretec.lib.ads.model.AdData;

public class StandInVideo extends VideoAd {

    protected StandInVideo(String name) {
        super(name);
    }

    @Override
    protected void request(AdData adData) {
        onAdLoaded();
    }

    @Override
    protected void display(Activity activity, String placement) {
        onAdShown();
        onAdRewarded();
        onAdClosed();
    }
}
