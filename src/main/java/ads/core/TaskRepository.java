package ads.core;

import android.content.Context;
import android.text.TextUtils;

import com.zenretec.lib.task.TaskType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AppContext;
import ads.ConfigAsset;

/** The tasks of the config asset's "tasks" list, with their states kept in the cache. */
public class TaskRepository {
    private static final TaskRepository instance = new TaskRepository();

    /**
     * Every access holds this repository's lock; allTasks and openTasks hand out copies.
     */
    private final List<TaskBean> tasks = new ArrayList<>();

    private TaskRepository() {
    }

    public static TaskRepository getInstance() {
        return instance;
    }

    synchronized void clear() {
        tasks.clear();
    }

    /** Reads the tasks of the config asset, each in the state the cache keeps for it. */
    synchronized void load(Context context) throws Exception {
        // A config without a "tasks" list loads nothing.
        JSONArray list = ConfigAsset.read(context).optJSONArray("tasks");
        Map<String, String> states = savedStates();
        // Tasks are appended to the list; clear empties it.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            TaskBean task = new TaskBean();
            // "id" and "adType" are required. getString and getInt throw when either is missing,
            // which ends the load at this item.
            task.setId(item.getString("id"));
            task.setAdType(item.getInt("adType"));
            task.setPage(item.optString("page"));
            // The type defaults to APP; an unknown name makes valueOf throw.
            task.setType(TaskType.valueOf(item.optString("type", TaskType.APP.name())));
            TaskContentBean content = new TaskContentBean();
            content.setTitle(item.optString("title"));
            content.setDesc(item.optString("desc"));
            content.setTarget_id(item.optString("target_id"));
            content.setLink(item.optString("link"));
            List<TaskBranchBean> branches = new ArrayList<>();
            JSONArray branchList = item.optJSONArray("branches");
            for (int j = 0; branchList != null && j < branchList.length(); j++) {
                JSONObject b = branchList.getJSONObject(j);
                TaskBranchBean branch = new TaskBranchBean();
                branch.setIndex(TaskBranchBean.BranchIndex.valueOf(b.optString("index", "INDEX1")));
                branch.setRewards_name(b.optString("rewards_name"));
                branch.setRewards_icon(b.optString("rewards_icon"));
                branch.setRewards_count(b.optInt("rewards_count"));
                branch.setRewards_rate((float) b.optDouble("rewards_rate", 1));
                branch.setVerificationByApp(b.optBoolean("verificationByApp"));
                branches.add(branch);
            }
            content.setTaskBranchBeans(branches);
            task.setTaskContentBean(content);
            // A task with no saved state keeps the state a new TaskBean starts with.
            if (states.containsKey(task.getId())) {
                task.setTaskState(TaskBean.TaskState.valueOf(states.get(task.getId())));
            }
            tasks.add(task);
        }
    }

    private Map<String, String> savedStates() {
        Object saved = AppContext.cache.getObject("taskStates");
        // When the cache holds no Map, an empty one is used. The next saveState then writes only
        // that task's state.
        return saved instanceof Map ? (Map<String, String>) saved : new HashMap<String, String>();
    }

    /** Keeps the task's state in the cache, so that it outlives a restart. */
    synchronized void saveState(TaskBean task) {
        // The whole map is read, changed and written back under the lock, so the other tasks'
        // saved states are kept.
        Map<String, String> states = savedStates();
        states.put(task.getId(), task.getTaskState().name());
        AppContext.cache.putObject("taskStates", states);
    }

    public boolean hasTask(int adType) {
        return hasTask(adType, null, false);
    }

    /**
     * Whether a task of this ad type is still open; of the given kind unless type is null, and
     * giving a reward when isRewards is set.
     */
    public boolean hasTask(int adType, TaskType type, boolean isRewards) {
        for (TaskBean task : openTasks(adType)) {
            if ((type == null || type == task.getType()) && (!isRewards || rewardOf(task) > 0)) {
                return true;
            }
        }
        return false;
    }

    /** The tasks of this ad type not finished yet, in the config's order. */
    synchronized List<TaskBean> openTasks(int adType) {
        List<TaskBean> open = new ArrayList<>();
        for (TaskBean task : tasks) {
            // FINISHED is the only state that closes a task.
            if (task.getAdType() == adType && task.getTaskState() != TaskBean.TaskState.FINISHED) {
                open.add(task);
            }
        }
        return open;
    }

    synchronized List<TaskBean> allTasks() {
        return new ArrayList<>(tasks);
    }

    public synchronized TaskBean findTask(String taskId) {
        for (TaskBean task : tasks) {
            // A null taskId finds nothing, since equals on a real id returns false.
            if (task.getId().equals(taskId)) return task;
        }
        return null;
    }

    /** The branch that names the task's reward: the single reward set for its id, else its own. */
    TaskBranchBean rewardBranch(TaskBean task) {
        // The "singleRewards" cache entry is a list of TaskBean matched by id; the first match
        // wins. Its current branch is used even when null, and callers then fall back to
        // TaskConfig.
        Object single = AppContext.cache.getObject("singleRewards");
        if (single instanceof List) {
            for (TaskBean rewards : (List<TaskBean>) single) {
                if (task.getId().equals(rewards.getId())) return rewards.getCurTaskBranch();
            }
        }
        return task.getCurTaskBranch();
    }

    /** The coins a task gives: its reward points (or the set count) times its rate and the coin currency. */
    public int rewardOf(TaskBean task) {
        TaskBranchBean branch = rewardBranch(task);
        // Example: count 3, rate 0.5 and coinCurrency 1 give 1.5, which Math.round makes 2. With
        // no branch: TaskConfig.rewardsCount times 1 times coinCurrency.
        int count = branch != null && branch.getRewards_count() > 0 ? branch.getRewards_count() : TaskConfig.rewardsCount;
        float rate = branch != null && branch.getRewards_rate() > 0 ? branch.getRewards_rate() : 1;
        return Math.round(count * rate * TaskConfig.coinCurrency);
    }

    /** The reward's name: the task's own, else the coin unit set. */
    String rewardNameOf(TaskBean task) {
        TaskBranchBean branch = rewardBranch(task);
        return branch != null && !TextUtils.isEmpty(branch.getRewards_name()) ? branch.getRewards_name() : TaskConfig.coinUnit;
    }

    /** The reward icon's drawable name: the task's own, else the icon set. */
    String rewardIconOf(TaskBean task) {
        TaskBranchBean branch = rewardBranch(task);
        return branch != null && !TextUtils.isEmpty(branch.getRewards_icon()) ? branch.getRewards_icon() : TaskConfig.rewardsIcon;
    }
}
