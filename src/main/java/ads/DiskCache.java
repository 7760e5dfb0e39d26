/*
 * A synchronized file store in which each key names a file in disk_cache under the context's cache
 * folder. Values go through Java serialization, and failures are logged rather than thrown, with a
 * failed read giving null.
 */
package ads;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Keeps serializable values in files under the app's cache folder, one file a key. */
public class DiskCache {
    private final File dir;

    private DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "disk_cache");
        // The folder is made at construction so that putObject can open files in it directly.
        dir.mkdirs();
    }

    /** Sets AppContext.cache to a cache in this context's cache folder. */
    public static void init(Context context) {
        AppContext.cache = new DiskCache(context);
    }

    public synchronized Object getObject(String key) {
        File file = new File(dir, key);
        // A key with no file gives null without writing to the log.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            AdLogger.logError("DiskCache cannot read " + key, e);
            return null;
        }
    }

    public synchronized void putObject(String key, Object value) {
        // Each write replaces the key's whole file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            AdLogger.logError("DiskCache cannot write " + key, e);
        }
    }

    public String getString(String key, String defaultValue) {
        Object value = getObject(key);
        // A missing, unreadable or non-String value gives defaultValue.
        return value instanceof String ? (String) value : defaultValue;
    }
}
