package ads;

import android.app.Activity;

import com.zenretec.lib.AdListener;
import com.zenretec.lib.ads.model.AdBase;
import com.zenretec.lib.ads.model.AdData;

import java.util.List;
import java.util.function.Consumer;

/**
 * One network's ad of one format. It keeps the AdData it was loaded with, when it was cached and
 * whether it can be shown, and hands the network's callbacks to the show's listener on the main
 * looper. A subclass only makes the network's request and display.
 */
public abstract class CachedAd {
    /** Epoch millis of the last fill, 0 while nothing is cached. */
    public long cacheTime;
    public AdData adData;
    protected final String name;
    protected final String type;
    private boolean available;
    /**
     * Replaced on each show, so callbacks from the network go to the listener of the latest show.
     */
    private AdListener listener;

    protected CachedAd(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /** The network key, as the registry and the config name it. */
    public String getName() {
        return name;
    }

    /** The ad id this ad was loaded for, or null when it was loaded without one. */
    public String getLayerName() {
        return adData == null ? null : adData.adId;
    }

    public boolean isAvailable() {
        return available;
    }

    /** Loads the ad with the ad id of this network's first placement of its format in the config. */
    public void load() {
        // Without a matching placement adId stays null, and the request goes out with no ad id.
        AdData data = new AdData();
        data.name = name;
        data.type = type;
        // A null location takes every placement of the format, so only the name decides, and the
        // first match in config order wins.
        List<PlacementConfig> placements = ConfigRepository.getInstance().getPlacements(type, null);
        if (placements != null) {
            for (PlacementConfig placement : placements) {
                if (name.equals(placement.name)) {
                    data.adId = placement.adId;
                    break;
                }
            }
        }
        load(data);
    }

    public void load(AdData adData) {
        // Kept before the request, so getLayerName and the callbacks' AdBase reflect this load
        // while it is still pending.
        this.adData = adData;
        AdLogger.log(name, type, null, "load adId=" + adData.adId);
        request(adData);
    }

    /** Shows the ad; the listener hears of it on the main looper. */
    public void show(Activity activity, String placement, AdListener listener) {
        // Stored even when nothing is loaded, so the no-fill callback reaches this listener.
        this.listener = listener;
        if (!available) {
            AdLogger.log(name, type, placement, "show: no ad loaded");
            // Taken now, so the posted callback sees this AdData even if a later load replaces it
            // first.
            final AdBase adBase = adBase();
            post(listener, target -> target.onAdNoFound(adBase));
            return;
        }
        AdLogger.log(name, type, placement, "show");
        display(activity, placement);
    }

    public void onResume(Activity activity) {
        AdLogger.logDebug(name + " " + type + " resumed");
    }

    public void onPause(Activity activity) {
        AdLogger.logDebug(name + " " + type + " paused");
    }

    /** Drops the cached ad: it is no longer available until loaded again. */
    public void onDestroy(Activity activity) {
        // adData is kept, so getLayerName still names the last load.
        available = false;
        cacheTime = 0;
        AdLogger.logDebug(name + " " + type + " destroyed");
    }

    /** The network's request for the ad; it answers with onAdLoaded once filled. */
    protected abstract void request(AdData adData);

    /** The network's display of a loaded ad; it reports with onAdShown, onAdRewarded, onAdClosed. */
    protected abstract void display(Activity activity, String placement);

    protected void onAdLoaded() {
        available = true;
        // Wall-clock time, so a change to the device clock shifts any age worked out from it.
        cacheTime = System.currentTimeMillis();
        AdLogger.log(name, type, null, "loaded");
    }

    protected void setAvailable(boolean available) {
        this.available = available;
    }

    protected void onAdShown() {
        final AdBase adBase = adBase();
        post(listener, target -> target.onAdShow(adBase));
    }

    protected void onAdRewarded() {
        final AdBase adBase = adBase();
        post(listener, target -> target.onRewarded(adBase));
    }

    protected void onAdClosed() {
        final AdBase adBase = adBase();
        post(listener, target -> target.onAdClosed(adBase));
    }

    /** The AdBase the listener gets: the AdData loaded, or a bare one of this format. */
    private AdBase adBase() {
        // The listener gets the loaded AdData object itself.
        if (adData != null) {
            return adData;
        }
        AdBase adBase = new AdBase();
        adBase.type = type;
        return adBase;
    }

    /**
     * A null listener drops the callback. Otherwise the callback is queued on the main looper and
     * never runs inline, even when called from the main thread.
     */
    private static void post(AdListener target, Consumer<AdListener> callback) {
        if (target != null) {
            MainHandler.handler.post(() -> callback.accept(target));
        }
    }
}
