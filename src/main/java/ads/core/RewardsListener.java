package ads.core;

import android.content.Context;

/** Receives the reward of a completed task. */
public interface RewardsListener {
    void onReward(Context context, int reward);
}
