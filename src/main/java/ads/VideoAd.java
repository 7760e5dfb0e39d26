package ads;

import android.app.Activity;

import com.zenretec.lib.AdListener;

/** A rewarded video; once shown it is spent until loaded again. */
public abstract class VideoAd extends CachedAd {

    protected VideoAd(String name) {
        super(name, "video");
    }

    @Override
    public void show(Activity activity, String placement, AdListener listener) {
        super.show(activity, placement, listener);
        // Marked spent even when show found nothing loaded, so the ad must be loaded again before
        // the next show.
        setAvailable(false);
    }
}
