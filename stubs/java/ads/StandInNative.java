// Stand-in for an ad network's native ad: fills at once; its view is a plain placeholder.
package ads;

import android.app.Activity;
import android.widget.TextView;

import com.zenretec.lib.ads.model.AdData;

public class StandInNative extends NativeAd {

    protected StandInNative(String name) {
        super(name);
    }

    @Override
    protected void request(AdData adData) {
        onAdLoaded();
    }

    @Override
    protected void display(Activity activity, String placement) {
        TextView placeholder = new TextView(activity);
        placeholder.setText(name + " native ad");
        view = placeholder;
        onAdShown();
    }
}
