package ads.core;

import android.text.TextUtils;

import ads.AdLogger;
import ads.AppContext;
import ads.DeviceIdProvider;
import ads.LogConfigHolder;
import ads.UserSession;

/**
 * Starts the statistics module: settles the player id its reports carry (the encoded user id) and
 * keeps it in the disk cache as "_pid" for the next start.
 */
public class StatisticsInitTask implements Runnable {
    @Override
    public void run() {
        if (TextUtils.isEmpty(LogConfigHolder.pid)) {
            // An id that is already set is kept; only an empty one is replaced with the encoded
            // user id.
            LogConfigHolder.pid = DeviceIdProvider.encode(UserSession.getUserId());
        }
        if (AppContext.cache != null) {
            // Written on every run, so EventTracker can fall back to it on the next start.
            AppContext.cache.putObject("_pid", LogConfigHolder.pid);
        }
        AdLogger.info("Statistics__Module started, pid " + LogConfigHolder.pid);
    }
}
