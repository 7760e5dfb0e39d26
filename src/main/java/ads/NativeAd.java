package ads;

import android.app.Activity;
import android.view.View;

/** A native ad: once shown, its view stays until the ad is destroyed, and it stays available. */
public abstract class NativeAd extends CachedAd {
    protected View view;

    protected NativeAd(String name) {
        super(name, "native");
    }

    /** The ad's view once shown, null before. */
    public View getView() {
        return view;
    }

    /**
     * The view is cleared after the base drops availability, so getView returns null once the ad
     * is destroyed.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        view = null;
    }
}
