/*
 * Runs TaskManager's installed-task check on the main looper as soon as the service is started,
 * then every 30 seconds until the service is destroyed.
 */
package com.zenretec.lib.task.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import ads.core.TaskManager;

/** While it runs, checks the running tasks every half minute (TaskManager.checkInstalledTasks). */
public class TaskCheckService extends Service {
    static final long CHECK_INTERVAL = 30 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        public void run() {
            TaskManager.getInstance().checkInstalledTasks(TaskCheckService.this);
            // Rescheduling after each check measures the 30 seconds from the end of the check.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dropping any pending run first keeps repeated start commands from stacking up parallel
        // loops.
        handler.removeCallbacks(check);
        handler.post(check);
        // If the system kills the process, the service is not recreated, so the checks stop until
        // it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the pending run so that the loop does not outlive the service.
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
