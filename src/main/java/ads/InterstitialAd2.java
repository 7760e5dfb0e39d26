package ads;

import android.app.Activity;

import com.zenretec.lib.AdListener;

import java.util.List;

/** A full-screen ad; once shown it is spent until loaded again. */
public abstract class InterstitialAd2 extends CachedAd {

    protected InterstitialAd2(String name) {
        super(name, "interstitial");
    }

    /**
     * Ready for a location when loaded and this network's placements serve that location; a
     * network with no placement in the config (the fallback) serves every location.
     */
    public boolean isReady(String placement) {
        if (!isAvailable()) {
            return false;
        }
        // Takes every placement, not just those for this location, to tell an unlisted network
        // apart from one that does not serve the location.
        List<PlacementConfig> placements = ConfigRepository.getInstance().getPlacements(type, null);
        boolean listed = false;
        if (placements != null) {
            for (PlacementConfig config : placements) {
                if (name.equals(config.name)) {
                    listed = true;
                    if (config.serves(placement)) {
                        return true;
                    }
                }
            }
        }
        // Example: admob listed only for home is not ready at shop, while a network that is never
        // listed is ready at every location.
        return !listed;
    }

    @Override
    public void show(Activity activity, String placement, AdListener listener) {
        super.show(activity, placement, listener);
        // Marked spent after show even when show reported no fill.
        setAvailable(false);
    }
}
