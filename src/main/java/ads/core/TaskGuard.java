package ads.core;

import android.app.Activity;

import ads.AdLogger;

/** Decides whether a task screen may open now. */
public class TaskGuard {
    /**
     * True (blocked) while a task screen is on show (the scene is set), so that task screens never
     * stack. The scene alone decides: TaskAgent names no activity or task.
     */
    public static boolean check(String scene, Activity activity, TaskBean task) {
        // A null scene means no task screen is showing. showTask sets it, and its dismiss listener
        // clears it.
        if (scene == null) return false;
        AdLogger.info("TaskGuard blocked: " + scene + " on show");
        return true;
    }
}
