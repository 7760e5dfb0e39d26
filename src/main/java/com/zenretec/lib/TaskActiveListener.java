package com.zenretec.lib;

import android.content.Context;

import ads.core.RewardsListener;

/**
 * The game's listener for rewards earned by offer tasks; set through SDKAgent.setTaskActivedListener,
 * which hands it to TaskAgent.
 */
public interface TaskActiveListener extends RewardsListener {
    /**
     * Called with the reward when a task is completed.
     */
    @Override
    void onReward(Context context, int reward);
}
