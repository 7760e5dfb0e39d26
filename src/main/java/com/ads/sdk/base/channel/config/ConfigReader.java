/*
 * Keeps a static string copy of the ad config's params. setParams replaces the whole set, and
 * getValue reads one entry with a fallback.
 */
package com.ads.sdk.base.channel.config;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The params of the SDK's ad config (its "params" object), as AdConfigCenter last read them.
 */
public class ConfigReader {
    private static final Map<String, String> params = new HashMap<>();

    public static synchronized void setParams(JSONObject json) {
        // Clearing first drops keys absent from the new object, and a null object leaves no params
        // at all.
        params.clear();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.optString(key));
            }
        }
    }

    public static synchronized String getValue(String key, String defaultValue) {
        String value = params.get(key);
        // The default is returned only for a missing key, so an empty stored value comes back as
        // an empty string.
        return value != null ? value : defaultValue;
    }
}
