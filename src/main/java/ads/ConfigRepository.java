package ads;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The config's placement lists per format and its per-network switches. */
public class ConfigRepository {
    /**
     * Built once from the asset and kept for the life of the process.
     */
    private static ConfigRepository instance;
    private final JSONObject placements;
    private final JSONObject networks;

    private ConfigRepository(JSONObject config) {
        // A missing or non-object section becomes empty, so lookups give false or null instead of
        // throwing.
        placements = config.optJSONObject("placements") == null
                ? new JSONObject() : config.optJSONObject("placements");
        networks = config.optJSONObject("networks") == null
                ? new JSONObject() : config.optJSONObject("networks");
    }

    /**
     * Synchronized so concurrent first calls read the asset only once; AppContext.context must
     * already be set.
     */
    public static synchronized ConfigRepository getInstance() {
        if (instance == null) {
            instance = new ConfigRepository(ConfigAsset.read(AppContext.context));
        }
        return instance;
    }

    /** Whether the config switches this network on; a network it does not name is off. */
    public boolean isEnabled(String network) {
        return networks.optBoolean(network, false);
    }

    /**
     * The format's placements in config order that serve the location (all of them for a null
     * location), or null when the config has no list for the format.
     */
    public List<PlacementConfig> getPlacements(String type, String location) {
        // The list is rebuilt on every call, so a caller may keep or change it. Example: entries
        // admob with locations [home] and facebook with none give both for home and only facebook
        // for shop.
        JSONArray list = placements.optJSONArray(type);
        if (list == null) {
            return null;
        }
        List<PlacementConfig> result = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            PlacementConfig placement = new PlacementConfig();
            placement.name = entry.optString("name");
            // The null fallback keeps a missing adId null, which CachedAd.load passes on as no ad
            // id.
            placement.adId = entry.optString("adId", null);
            JSONArray locations = entry.optJSONArray("locations");
            if (locations != null) {
                // Only an entry with a locations array gets a list; without one, serves accepts
                // every location.
                placement.locations = new ArrayList<>();
                for (int j = 0; j < locations.length(); j++) {
                    placement.locations.add(locations.optString(j));
                }
            }
            if (placement.serves(location)) {
                result.add(placement);
            }
        }
        return result;
    }
}
