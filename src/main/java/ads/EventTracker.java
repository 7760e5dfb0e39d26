package ads;

import android.text.TextUtils;

import com.seldebex.ApiUrls;
import com.talmetec.flurry.net.Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Sends the statistics events to the SDK's statistics server (ApiUrls' stat URL) through Util on
 * a worker thread: a direct event at once, the others batched and sent together once BATCH_SIZE
 * wait or on flush (the app paused or exited). Failures are dropped.
 */
public class EventTracker {
    /**
     * The 10th queued event triggers one send of all 10.
     */
    static final int BATCH_SIZE = 10;
    private static final EventTracker instance = new EventTracker();
    /**
     * Guarded by this instance's lock, since trackEvent and flush are synchronized.
     */
    private final List<JSONObject> batch = new ArrayList<>();

    public static EventTracker getInstance() {
        return instance;
    }

    public synchronized void trackEvent(String key, Map<String, String> params, boolean isDirectSend) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", key);
            // Stamped when tracked, so batched events keep their own times when they are sent
            // later.
            event.put("time", System.currentTimeMillis());
            event.put("params", new JSONObject(params));
        } catch (Exception e) {
            AdLogger.logError("EventTracker cannot build " + key, e);
            return;
        }
        if (isDirectSend) {
            // A direct event leaves the batch alone, and queued events keep waiting.
            send(Collections.singletonList(event));
        } else {
            batch.add(event);
            if (batch.size() >= BATCH_SIZE) {
                flush();
            }
        }
    }

    public synchronized void flush() {
        if (!batch.isEmpty()) {
            send(new ArrayList<>(batch));
            // Cleared even when the send fails, so failed events are never retried.
            batch.clear();
        }
    }

    private void send(List<JSONObject> events) {
        try {
            JSONObject body = new JSONObject();
            // The pid is read at send time, so batched events go out with whatever pid is current
            // then.
            body.put("pid", pid());
            body.put("events", new JSONArray(events));
            Util.sendAsync(ApiUrls.getInstance().getApiStatUrl(), body.toString());
        } catch (Exception e) {
            AdLogger.logError("EventTracker cannot send", e);
        }
    }

    /** The player id: the config holder's, else the one cached as "_pid". */
    private static String pid() {
        // An empty holder pid falls back to the cached one, for example on a start before
        // StatisticsInitTask has run.
        if (TextUtils.isEmpty(LogConfigHolder.pid) && AppContext.cache != null) {
            return AppContext.cache.getString("_pid", "");
        }
        return LogConfigHolder.pid;
    }
}
