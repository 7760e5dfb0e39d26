/*
 * Static facade over the task system. initData fixes the stored init time, resets and reloads
 * TaskManager, starts TaskScheduler, and calls TaskShowMsg with the current activity. The display
 * calls first ask TaskGuard whether the current scene blocks tasks, then either show a dialog
 * through TaskManager or open WebActivity with the task URL key. Setters write host-supplied
 * options into the static TaskConfig and into entries of AppContext.cache. setTaskFinished
 * completes a running, app-verified task whose target is this app's own package.
 */
package com.zenretec.lib.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenretec.lib.task.service.TaskCheckService;
import com.zenretec.lib.task.ui.TaskShowMsg;
import com.zenretec.lib.task.ui.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdLogger;
import ads.AppContext;
import ads.core.BackgroundImageHelper;
import ads.core.EnterTypeMapper;
import ads.LogConfigHolder;
import ads.MainHandler;
import ads.core.RewardsListener;
import ads.core.TaskBean;
import ads.core.TaskBranchBean;
import ads.core.TaskConfig;
import ads.core.TaskContentBean;
import ads.core.TaskGuard;
import ads.core.TaskManager;
import ads.core.TaskPusher;
import ads.core.TaskRepository;
import ads.core.TaskScheduler;
import ads.core.TaskTextProvider;

public class TaskAgent {


    private static String TAG = "TaskAgent";

    /**
     * Static and public; onDestroy sets it back to null.
     */
    public static RewardsListener rewardsListener;

    public static void initData(Context context) {
        try {
            if (context == null) return;
            AdLogger.info(TAG + " init task data");
            // A stored time ahead of now gives a negative difference and is replaced: initTime
            // 2000 with current 1500 gives -500, so initTime becomes 1500.
            long current = System.currentTimeMillis();
            // reset the stored time when unset or lying in the future
            if (TaskConfig.initTime <= 0) {
                TaskConfig.initTime = current;
            } else {
                if (current - TaskConfig.initTime < 0) {
                    TaskConfig.initTime = current;
                }
            }
            // Reset, load, start the scheduler, then pass MainHandler.currentActivity, which may
            // be null here, to TaskShowMsg as is.
            TaskManager.getInstance().reset();
            TaskManager.getInstance().loadTasks(context);
            TaskScheduler.start();
            TaskShowMsg.rewardsCompleteTaskTaskByApp(MainHandler.currentActivity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTaskByDialog(Activity context, int adType, String enterType) {
        // A true result from TaskGuard for the current scene stops the dialog before anything is
        // logged.
        if (TaskGuard.check(TaskConfig.scene, null, null)) return;
        AdLogger.info(TAG + " showTaskByDialog");
        // Checks for non-reward tasks of this type before asking the manager to show one.
        if (hasData(adType, false)) {
            TaskManager.getInstance().showTask(context, adType, enterType);
        }
    }

    /**
     * The single-argument form asks the repository directly and does not log; the two-argument
     * form passes null as the middle argument and logs the result.
     */
    public static boolean hasData(int adType) {
        return TaskRepository.getInstance().hasTask(adType);
    }

    public static boolean hasData(int adType, boolean isRewards) {
        boolean flag = TaskRepository.getInstance().hasTask(adType, null, isRewards);
        AdLogger.info(TAG + " hasData:" + flag);
        return flag;
    }

    public static void pushTask(Context context, int adType) {
        try {
            // The task URL for this ad type is used as the id handed to TaskPusher; nothing is
            // pushed when it is empty.
            String activityId = TaskManager.getInstance().getTaskUrl(adType);
            if (!TextUtils.isEmpty(activityId)) {
                TaskPusher.push(context, activityId);
            }
        } catch (Exception e) {
            AdLogger.error(TAG + " pushTask is error:" + e.getMessage());
        }
    }

    public static void showTaskList(Context context, int adType, String enterType) {
        try {
            AdLogger.info(TAG + " showTaskList");
            if (TaskGuard.check(TaskConfig.scene, null, null)) return;
            // The guard runs after the entry log, unlike in showTaskByDialog, so blocked calls
            // still log showTaskList.
            String adTypeKey = TaskManager.getInstance().getTaskUrl(adType);
            AdLogger.info(TAG + " showTaskList adType：" + adType + " " + adTypeKey + " enterType:" + enterType);
            if (!TextUtils.isEmpty(adTypeKey)) {
                Intent i = new Intent(context, WebActivity.class);
                i.putExtra("adTypeKey", adTypeKey);
                // enterType is converted with EnterTypeMapper, so WebActivity receives the mapped
                // code rather than the TaskEnterType text.
                i.putExtra("enterType", EnterTypeMapper.toCode(enterType));
                context.startActivity(i);
            }

        } catch (Exception e) {
            AdLogger.error(TAG + " start WebActivity error!" + e.getMessage());
        }
    }

    public static void onDestroy(Context context) {
        if (rewardsListener != null) {
            rewardsListener = null;
        }
        try {
            AdLogger.info(TAG + " TaskAgent  onDestroy");
            // Stopping TaskCheckService is attempted on every call; failures are only logged.
            Intent intent = new Intent(context, TaskCheckService.class);
            context.stopService(intent);
        } catch (Exception e) {
            AdLogger.error(TAG + " stop TaskCheck service is error: " + e.getMessage());
        }
    }

    public static void setCoinUnit(String coinUnit) {
        TaskConfig.coinUnit = coinUnit;
    }

    public static void setCoinCurrency(float currency) {
        TaskConfig.coinCurrency = currency;
    }

    public static void setOfferNotShowCoins() {
        TaskConfig.offerShowCoins = false;
    }

    public static void setRewardsIcon(String icon) {
        TaskConfig.rewardsIcon = icon;
    }

    public static void setRewardsCount(int count) {
        TaskConfig.rewardsCount = count;
    }

    public static void isOpenRemindDialog(boolean isRemind) {
        TaskConfig.openRemindDialog = isRemind;
    }


    public static void setRewards(String taskId, String rewardsName, String rewardsIcon, int reward, float rate) {
        try {
            // Appends to the list cached under singleRewards and writes it back. Calling twice
            // with the same taskId stores two entries, because nothing checks for an existing id.
            // A null AppContext.cache throws here and is printed.
            List<TaskBean> list = (List<TaskBean>) AppContext.cache.getObject("singleRewards");
            TaskBean mTaskBean = new TaskBean();
            TaskContentBean contentBean = new TaskContentBean();
            TaskBranchBean branchBean = new TaskBranchBean();
            branchBean.setRewards_icon(rewardsIcon);
            branchBean.setRewards_rate(rate);
            branchBean.setRewards_count(reward);
            branchBean.setRewards_name(rewardsName);
            // Each reward task gets exactly one branch, at INDEX1, and is marked as being on
            // BRANCH1.
            branchBean.setIndex(TaskBranchBean.BranchIndex.INDEX1);
            List<TaskBranchBean> taskBranchBeanList = new ArrayList<>();
            taskBranchBeanList.add(branchBean);
            contentBean.setTaskBranchBeans(taskBranchBeanList);
            mTaskBean.setId(taskId);
            mTaskBean.setNowTaskBranch(TaskBean.BranchType.BRANCH1);
            mTaskBean.setTaskContentBean(contentBean);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(mTaskBean);
            AdLogger.info(TAG + " rewards taskId：" + taskId);
            AppContext.cache.putObject("singleRewards", list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTaskListHead(String headTitle, String headColor, String headBg) {
        try {
            Map<String, String> map = new HashMap<>();
            String theme = LogConfigHolder.themeName;
            if (!TextUtils.isEmpty(theme) && !TextUtils.isEmpty(headBg)) {
                // With theme "dark" and headBg "head_bg", position 4 and "_dark" go to
                // insertSuffix. When headBg has no underscore, the position passed is -1.
                int end = headBg.indexOf("_");
                headBg = BackgroundImageHelper.insertSuffix(headBg, "_" + theme, end);
            }
            // headBg is stored even when it is empty or null. The image is saved only when both
            // headBg and a theme are set.
            map.put("backgroudimg", headBg);
            if (!TextUtils.isEmpty(headBg)) {
                String img = BackgroundImageHelper.extractName(headBg);
                if (!TextUtils.isEmpty(theme)) {
                    BackgroundImageHelper.getInstance().save(img);
                }
            }

            // An empty title falls back to TaskTextProvider's default title, and an empty colour
            // falls back to a fixed hex colour.
            if (!TextUtils.isEmpty(headTitle)) {
                map.put("headTitle", headTitle);
            } else {
                map.put("headTitle", TaskTextProvider.defaultHeadTitle());
            }

            if (!TextUtils.isEmpty(headColor)) {
                map.put("backgroudColor", headColor);
            } else {
                map.put("backgroudColor", "#DC2625");
            }
            // Replaces any earlier header settings stored under headAttribute.
            AppContext.cache.putObject("headAttribute", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTaskFinished(final String taskId, boolean isRewards) {
        // Logged before any check, so the message also appears for calls that change nothing.
        AdLogger.info(TAG + " finish taskId:" + taskId + " isFinish");
        if (TextUtils.isEmpty(taskId)) return;
        TaskBean task = TaskRepository.getInstance().findTask(taskId);
        // Only reward completions continue; isRewards false returns at once, as does an unknown
        // task id.
        if (task == null || !isRewards) return;
        if (!TaskBean.TaskState.RUNNING.equals(task.getTaskState())) {
            AdLogger.info(TAG + " !TaskBean.TaskSTATE.RUNNING");
            return;
        }
        final TaskBranchBean branch = task.getCurTaskBranch();
        if (branch == null) {
            AdLogger.info(TAG + " branch == null");
            return;
        }
        // Only branches verified by the app itself can be completed here.
        if (!branch.isVerificationByApp()) {
            AdLogger.info(TAG + " !isVerificationByApp");
            return;
        }


        TaskContentBean content = task.getTaskContentBean();
        if (content == null) {
            AdLogger.info(TAG + " content == null");
            return;
        }


        String targetId = content.getTarget_id();
        if (TextUtils.isEmpty(targetId)) {
            AdLogger.info(TAG + " TextUtils.isEmpty(targetId)");
            return;
        }
        final Activity context = MainHandler.currentActivity;
        if (context == null) {
            AdLogger.info(TAG + " context == null");
            return;
        }

        String pkg = context.getPackageName();

        // The task's target must equal this app's package: target com.example.game completes only
        // when running inside com.example.game.
        if (!targetId.equals(pkg)) {
            AdLogger.info(TAG + " !targetId.equals(pkg)");
            return;
        }
        // Reached only when every check above has passed; completion runs against the current
        // activity.
        TaskManager.getInstance().completeTask(context, task);
    }

}
