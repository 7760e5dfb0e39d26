/*
 * Reports whether the app's own process, found by matching its process name to the package name,
 * ranks below visible; no process list or no match gives false.
 */
package com.norlerio.snowUtils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppActivityUtils {
    public static boolean isAppOnBackground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    // Larger importance values mean less important, so foreground and visible
                    // processes count as not background.
                    return appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                }
            }
        }
        return false;
    }
}
