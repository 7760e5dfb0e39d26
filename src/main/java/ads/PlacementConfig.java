package ads;

import java.util.List;

/** One network's entry in a format's placement list: its name, ad id and, if set, the locations it serves. */
public class PlacementConfig {
    public String name;
    public String adId;
    /** Null when the entry serves every location. */
    public List<String> locations;

    /**
     * A null location matches every entry, as when listing all of a network's placements.
     */
    public boolean serves(String location) {
        return locations == null || location == null || locations.contains(location);
    }
}
