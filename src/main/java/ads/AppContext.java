package ads;

import android.content.Context;

/** The application context and disk cache that the SDK shares; both are null until set up. */
public class AppContext {
    /**
     * Must be set before ConfigRepository or RemoteConfig first builds its instance, since both
     * read the asset through it.
     */
    public static Context context;
    /**
     * Set by DiskCache.init; readers check it for null.
     */
    public static DiskCache cache;
}
