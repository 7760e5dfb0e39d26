package ads.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zenretec.lib.R;
import com.zenretec.lib.task.TaskAgent;
import com.zenretec.lib.task.ui.TaskShowMsg;
import com.zenretec.lib.task.ui.WebActivity;

import java.util.List;

import ads.AdLogger;
import ads.AppContext;
import ads.DiskCache;
import ads.MainHandler;

/** Holds the offer tasks loaded from the config. */
public class TaskManager {
    private static final TaskManager instance = new TaskManager();
    static final String SCENE_DIALOG = "dialog";

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return instance;
    }

    /** Drops the loaded tasks. */
    public void reset() {
        TaskRepository.getInstance().clear();
    }

    /** Loads the config's tasks; sets up the shared context and cache first when nothing has. */
    public void loadTasks(Context context) {
        // The application context is kept rather than the activity, so the shared context outlives
        // any one screen.
        if (AppContext.context == null) {
            AppContext.context = context.getApplicationContext();
        }
        if (AppContext.cache == null) {
            DiskCache.init(context);
        }
        // load adds the tasks one by one. A bad item stops the load there, and the tasks read
        // before it stay.
        try {
            TaskRepository.getInstance().load(context);
        } catch (Exception e) {
            AdLogger.logError("TaskManager cannot read the tasks", e);
        }
    }

    /**
     * Shows the first open task of the ad type in a dialog: Start begins it, More opens the task
     * list, Close closes. While it shows, the scene is the dialog.
     */
    public void showTask(final Activity activity, final int adType, final String enterType) {
        List<TaskBean> open = TaskRepository.getInstance().openTasks(adType);
        // With no open task, no dialog shows and the scene is left as it was.
        if (open.isEmpty()) return;
        // This is the first open task in the config's order.
        final TaskBean task = open.get(0);
        TaskRepository repository = TaskRepository.getInstance();
        TaskContentBean content = task.getTaskContentBean();
        String message = content.getDesc();
        if (TaskConfig.offerShowCoins) {
            message += "\n" + activity.getString(R.string.zenretec_offer_tip_earn, repository.rewardOf(task), repository.rewardNameOf(task));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(content.getTitle())
                .setMessage(message)
                .setPositiveButton(R.string.zenretec_offer_start, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startTask(activity, task);
                    }
                })
                .setNeutralButton(R.string.zenretec_more, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(activity, WebActivity.class);
                        i.putExtra("adTypeKey", getTaskUrl(adType));
                        i.putExtra("enterType", EnterTypeMapper.toCode(enterType));
                        activity.startActivity(i);
                    }
                })
                .setNegativeButton(R.string.zenretec_close, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Every way of closing the dialog ends here, including the back key, so the
                    // scene is always cleared.
                    public void onDismiss(DialogInterface dialog) {
                        TaskConfig.scene = null;
                    }
                });
        // getIdentifier returns 0 when no drawable has that name; the dialog then shows no icon.
        int icon = activity.getResources().getIdentifier(repository.rewardIconOf(task), "drawable", activity.getPackageName());
        if (TaskConfig.offerShowCoins && icon != 0) {
            builder.setIcon(icon);
        }
        builder.show();
        // The scene is set once the dialog is up. The dismiss listener above puts it back to null.
        TaskConfig.scene = SCENE_DIALOG;
    }

    /** Starts the task; when the remind dialog is on, it first says what to do for the reward. */
    void startTask(final Activity activity, final TaskBean task) {
        if (!TaskConfig.openRemindDialog) {
            openTarget(activity, task);
            return;
        }
        String title = task.getTaskContentBean().getTitle();
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(activity.getString(R.string.zenretec_offer_complete_action, title))
                .setPositiveButton(R.string.zenretec_start_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openTarget(activity, task);
                    }
                })
                .setNegativeButton(R.string.zenretec_cancel, null)
                .show();
    }

    /** The task runs from here on; its link is opened. */
    void openTarget(Activity activity, TaskBean task) {
        // RUNNING is saved before the link opens. Even when no app opens it, the task stays
        // running for checkInstalledTasks.
        task.setTaskState(TaskBean.TaskState.RUNNING);
        TaskRepository.getInstance().saveState(task);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(task.getTaskContentBean().getLink())));
        } catch (ActivityNotFoundException e) {
            AdLogger.error("TaskManager no app opens " + task.getTaskContentBean().getLink());
        }
    }

    /** The task list page of the ad type's tasks, "" when it has none. */
    public String getTaskUrl(int adType) {
        for (TaskBean task : TaskRepository.getInstance().allTasks()) {
            // The first task of the type with a non-empty page wins, in the config's order.
            if (task.getAdType() == adType && task.getPage().length() > 0) return task.getPage();
        }
        return "";
    }

    /**
     * Finishes the task and hands its reward to TaskAgent.rewardsListener; the reward message
     * shows at once on an activity, else on the next one TaskShowMsg is given.
     */
    public void completeTask(Context context, TaskBean task) {
        TaskRepository repository = TaskRepository.getInstance();
        // FINISHED is saved before the reward goes out. openTasks then drops the task and
        // checkInstalledTasks skips it, so the reward is given once.
        task.setTaskState(TaskBean.TaskState.FINISHED);
        repository.saveState(task);
        int reward = repository.rewardOf(task);
        AdLogger.info("TaskManager task " + task.getId() + " finished, reward " + reward);
        if (TaskAgent.rewardsListener != null) {
            TaskAgent.rewardsListener.onReward(context, reward);
        }
        // The message is always queued; it is shown at once only when the context is an activity.
        TaskShowMsg.addReward(reward + " " + repository.rewardNameOf(task));
        if (context instanceof Activity) {
            TaskShowMsg.rewardsCompleteTaskTaskByApp((Activity) context);
        }
    }

    /** Completes each running task that is verified by its target app being installed, once it is. */
    public void checkInstalledTasks(Context context) {
        // allTasks returns a copy, so completeTask changing states does not disturb this walk.
        for (TaskBean task : TaskRepository.getInstance().allTasks()) {
            TaskBranchBean branch = task.getCurTaskBranch();
            // Tasks verified by their app are left to TaskAgent.setTaskFinished. Tasks with no
            // branch are never completed here.
            if (task.getTaskState() != TaskBean.TaskState.RUNNING || branch == null || branch.isVerificationByApp()) {
                continue;
            }
            try {
                context.getPackageManager().getPackageInfo(task.getTaskContentBean().getTarget_id(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // The app is not installed yet; the task stays running for the next check.
                continue;
            }
            // The current activity is preferred so that completeTask can show the reward message
            // at once.
            completeTask(MainHandler.currentActivity != null ? MainHandler.currentActivity : context, task);
        }
    }
}
