package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The main looper's handler, and the activity in front (null until one is tracked). */
public class MainHandler {
    /**
     * Work posted here runs on the main thread, after the current message.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Activity currentActivity;
}
