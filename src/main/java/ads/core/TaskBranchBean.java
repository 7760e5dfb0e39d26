/*
 * Holds one branch of a task, meaning the reward it names and how its completion is checked.
 * TaskRepository.load fills each field from a config branch object, and rewardOf, rewardNameOf and
 * rewardIconOf read it back, each falling back to a TaskConfig value when the field is empty or
 * not positive.
 */
package ads.core;

import java.io.Serializable;

/** A stage of a task: its reward and how its completion is verified. */
public class TaskBranchBean implements Serializable {
    /**
     * Only one constant exists, so load's valueOf throws IllegalArgumentException for any "index"
     * string other than INDEX1.
     */
    public enum BranchIndex { INDEX1 }

    private BranchIndex index;
    private String rewards_icon;
    private String rewards_name;
    /**
     * A count of zero or below makes rewardOf use TaskConfig.rewardsCount instead.
     */
    private int rewards_count;
    /**
     * A rate of zero or below counts as 1 in rewardOf. For example, count 10, rate 1.5 and
     * coinCurrency 2 round to 30 coins.
     */
    private float rewards_rate;
    /**
     * When false, checkInstalledTasks completes a running task as soon as its target package is
     * installed.
     */
    private boolean verificationByApp;

    public BranchIndex getIndex() {
        return index;
    }

    public void setIndex(BranchIndex index) {
        this.index = index;
    }

    public String getRewards_icon() {
        return rewards_icon;
    }

    public void setRewards_icon(String rewards_icon) {
        this.rewards_icon = rewards_icon;
    }

    public String getRewards_name() {
        return rewards_name;
    }

    public void setRewards_name(String rewards_name) {
        this.rewards_name = rewards_name;
    }

    public int getRewards_count() {
        return rewards_count;
    }

    public void setRewards_count(int rewards_count) {
        this.rewards_count = rewards_count;
    }

    public float getRewards_rate() {
        return rewards_rate;
    }

    public void setRewards_rate(float rewards_rate) {
        this.rewards_rate = rewards_rate;
    }

    /** True when the target app itself reports the task finished (TaskAgent.setTaskFinished). */
    public boolean isVerificationByApp() {
        return verificationByApp;
    }

    public void setVerificationByApp(boolean verificationByApp) {
        this.verificationByApp = verificationByApp;
    }
}
