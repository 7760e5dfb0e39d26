/*
 * A serializable task record holding an id, ad type, page, type and state, plus content that holds
 * branches. getCurTaskBranch picks the content branch whose index matches the current branch by
 * enum position.
 */
package ads.core;

import com.zenretec.lib.task.TaskType;

import java.io.Serializable;

/** One offer task of the config. */
public class TaskBean implements Serializable {
    /**
     * getCurTaskBranch compares ordinals, so adding values here changes which branch indices
     * match.
     */
    public enum BranchType { BRANCH1 }

    public enum TaskState { NEW, RUNNING, FINISHED }

    private String id;
    private int adType;
    private String page;
    private TaskType type;
    /**
     * A new task starts as NEW on branch BRANCH1 until the setters change them.
     */
    private TaskState taskState = TaskState.NEW;
    private BranchType nowTaskBranch = BranchType.BRANCH1;
    private TaskContentBean taskContentBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /** The task list page this task is shown on. */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

    public TaskState getTaskState() {
        return taskState;
    }

    public void setTaskState(TaskState taskState) {
        this.taskState = taskState;
    }

    public void setNowTaskBranch(BranchType nowTaskBranch) {
        this.nowTaskBranch = nowTaskBranch;
    }

    public TaskContentBean getTaskContentBean() {
        return taskContentBean;
    }

    public void setTaskContentBean(TaskContentBean taskContentBean) {
        this.taskContentBean = taskContentBean;
    }

    /** The branch whose index matches the current branch, or null. */
    public TaskBranchBean getCurTaskBranch() {
        // Missing content or a missing branch list gives null rather than throwing.
        if (taskContentBean == null || taskContentBean.getTaskBranchBeans() == null) return null;
        for (TaskBranchBean branch : taskContentBean.getTaskBranchBeans()) {
            // A branch with a null index is skipped, and the first match in list order wins.
            if (branch.getIndex() != null && branch.getIndex().ordinal() == nowTaskBranch.ordinal()) {
                return branch;
            }
        }
        // When no branch matches, including for an empty list, the result is also null.
        return null;
    }
}
