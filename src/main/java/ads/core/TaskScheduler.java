package ads.core;

import android.content.Context;
import android.content.Intent;

import com.zenretec.lib.task.service.TaskCheckService;

import ads.AppContext;

/** Starts the background check of the running tasks. */
public class TaskScheduler {
    public static void start() {
        // AppContext.context must already be set, as TaskManager.loadTasks does.
        Context context = AppContext.context;
        context.startService(new Intent(context, TaskCheckService.class));
    }
}
