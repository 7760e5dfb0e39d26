// Stand-in for an ad network's banner: fills at once; its view is a plain placeholder.
package ads;

import android.app.Activity;
import android.widget.TextView;

import com.zenretec.lib.ads.model.AdData;

public class StandInBanner extends BannerAd {

    protected StandInBanner(String name) {
        super(name);
    }

    @Override
    protected void request(AdData adData) {
        onAdLoaded();
    }

    @Override
    protected void display(Activity activity, String placement) {
        TextView placeholder = new TextView(activity);
        placeholder.setText(name + " banner");
        view = placeholder;
        onAdShown();
    }
}
