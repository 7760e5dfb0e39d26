package ads;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The network keys this build carries; the registry registers adapters only under these. */
public class FeatureFlags {
    /**
     * The set is mutable, so code can add or remove keys at runtime. Keys match exactly, case
     * included.
     */
    public static final Set<String> ENABLED = new HashSet<>(Arrays.asList(
            "fine_adboost", "fine_task", "fine_data", "admob", "facebook", "appnext", "annative",
            "applovin", "nvungle", "adcolony", "avonative", "duapps", "ironsource", "djksjifjkjkfd",
            "aaaaaaaaa", "adxmi", "inneractive", "axnative", "avocarrot", "unity", "tapjoy",
            "abcdabcd"));

    public static boolean isEnabled(String key) {
        return ENABLED.contains(key);
    }
}
