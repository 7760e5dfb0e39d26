package ads;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The config's switches per format: enabled and fallback for each location, else the format's
 * "default" entry; the ad timeouts in seconds per network; and the online params.
 */
public class RemoteConfig {
    private static RemoteConfig instance;
    /**
     * Values are stored as strings, so optString turns a timeout of 30 into "30".
     */
    public Map<String, String> adTimeouts = new HashMap<>();
    public Map<String, String> onlineParams = new HashMap<>();
    /**
     * A missing formats object makes every switch false.
     */
    final JSONObject formats;

    private RemoteConfig(JSONObject config) {
        formats = config.optJSONObject("formats") == null
                ? new JSONObject() : config.optJSONObject("formats");
        putAll(config.optJSONObject("adTimeouts"), adTimeouts);
        putAll(config.optJSONObject("onlineParams"), onlineParams);
    }

    private static void putAll(JSONObject values, Map<String, String> map) {
        if (values != null) {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, values.optString(key));
            }
        }
    }

    /**
     * Built once from the same asset as ConfigRepository; AppContext.context must already be set.
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(ConfigAsset.read(AppContext.context));
        }
        return instance;
    }

    public boolean isEnabled(String type, String location) {
        return value(type, location, "enabled");
    }

    /** Whether the fine_adboost fallback may stand in for this format at the location. */
    public boolean isFallback(String type, String location) {
        return value(type, location, "fallback");
    }

    private boolean value(String type, String location, String key) {
        JSONObject format = formats.optJSONObject(type);
        if (format == null) {
            return false;
        }
        // A location without its own entry uses default. An entry that is present but not an
        // object gives false and does not fall back to default.
        JSONObject entry = location != null && format.has(location)
                ? format.optJSONObject(location) : format.optJSONObject("default");
        // A missing key reads as false, so a format stays off unless the config says true.
        return entry != null && entry.optBoolean(key, false);
    }
}
