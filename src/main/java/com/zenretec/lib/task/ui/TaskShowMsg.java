package com.zenretec.lib.task.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.zenretec.lib.R;

import java.util.ArrayList;
import java.util.List;

import ads.AppContext;

/** The reward messages of completed tasks: kept in the cache until an activity shows them. */
public class TaskShowMsg {
    static final String KEY = "taskRewardsMsg";

    /** Keeps the reward (e.g. "100 coins") of a task just completed, to be shown. */
    public static void addReward(String reward) {
        // Reads the kept list and writes it back whole, so rewards added while no activity is
        // shown pile up in order.
        List<String> rewards = pending();
        rewards.add(reward);
        AppContext.cache.putObject(KEY, rewards);
    }

    /**
     * Anything under KEY that is not a List counts as no rewards. The unchecked cast takes its
     * items to be strings.
     */
    private static List<String> pending() {
        Object saved = AppContext.cache.getObject(KEY);
        return saved instanceof List ? (List<String>) saved : new ArrayList<String>();
    }

    /** Shows the kept rewards in one dialog on the activity, then forgets them; keeps them when there is no activity. */
    public static void rewardsCompleteTaskTaskByApp(final Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        final List<String> rewards = pending();
        if (rewards.isEmpty()) return;
        // Emptied before the dialog is posted, so a second call in the meantime finds nothing and
        // no reward is shown twice.
        AppContext.cache.putObject(KEY, new ArrayList<String>());
        activity.runOnUiThread(new Runnable() {
            public void run() {
                StringBuilder message = new StringBuilder();
                for (String reward : rewards) {
                    if (message.length() > 0) message.append("\n");
                    message.append(activity.getString(R.string.zenretec_offer_tip, reward));
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.zenretec_offer_tip_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.zenretec_close, null)
                        .show();
            }
        });
    }
}
