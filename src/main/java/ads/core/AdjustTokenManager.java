/*
 * Loads the Adjust token table when start() is called, replacing the shared static map in one
 * assignment; before that call the map is empty.
 */
package ads.core;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ads.AdLogger;

/**
 * Holds the Adjust event tokens, keyed title_adType_channel_category, that start() reads from the
 * config's "analytics" object ("adjustTokens").
 */
public class AdjustTokenManager {
    public static Map<String, String> tokenMap = new HashMap<>();
    private final Context context;

    public AdjustTokenManager(Context context) {
        this.context = context;
    }

    public void start() {
        // Filling a local map and assigning it last swaps in the whole table in one step; a config
        // with no adjustTokens object leaves the table empty.
        Map<String, String> map = new HashMap<>();
        JSONObject tokens = AnalyticsController.config(context).optJSONObject("adjustTokens");
        if (tokens != null) {
            for (Iterator<String> keys = tokens.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns a non-string value into its text form.
                map.put(key, tokens.optString(key));
            }
        }
        tokenMap = map;
        AdLogger.info("Adjust tokens loaded: " + map.size());
    }
}
