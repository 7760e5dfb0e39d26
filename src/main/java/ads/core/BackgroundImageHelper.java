package ads.core;

import ads.AppContext;

/** Names of the task list's header background image, and the one in use. */
public class BackgroundImageHelper {
    private static final BackgroundImageHelper instance = new BackgroundImageHelper();

    private BackgroundImageHelper() {
    }

    public static BackgroundImageHelper getInstance() {
        return instance;
    }

    /** Inserts suffix at end; when end is negative, before the file's extension (or at the end without one). */
    public static String insertSuffix(String name, String suffix, int end) {
        if (end < 0) {
            end = name.lastIndexOf('.');
            // A dot that appears only in a folder name does not count. For example, bg.png with _2
            // gives bg_2.png, and a.b/img gives a.b/img_2.
            if (end <= name.lastIndexOf('/')) end = name.length();
        }
        // A positive end past the name's length throws.
        return name.substring(0, end) + suffix + name.substring(end);
    }

    /** The file name of a path or URL. */
    public static String extractName(String name) {
        // A name with no slash comes back whole.
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** Keeps the image's name in the cache as the header background in use. */
    public void save(String img) {
        // DiskCache.init must run first, since this dereferences AppContext.cache.
        AppContext.cache.putObject("headBgImage", img);
    }
}
