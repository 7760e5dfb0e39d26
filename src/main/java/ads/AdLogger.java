/*
 * Static wrappers over android.util.Log that write at info, error, debug and warning level, all
 * under one tag; only log builds a prefix, and the others pass their message as given.
 */
package ads;

import android.util.Log;

/** The SDK's log: every line goes to the Android log under the tag "AdLogger". */
public class AdLogger {
    public static final String TAG = "AdLogger";

    public static void log(String network, String format, String location, String message) {
        // String concatenation turns a null part into "null", as in "[admob][banner][null]
        // loaded".
        Log.i(TAG, "[" + network + "][" + format + "][" + location + "] " + message);
    }

    public static void logError(String message, Exception e) {
        Log.e(TAG, message, e);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
