package ads.core;

import java.io.Serializable;
import java.util.List;

/** What a task shows and where it leads: title, text, target app, link and branches. */
public class TaskContentBean implements Serializable {
    private String title;
    private String desc;
    /**
     * TaskManager.checkInstalledTasks looks this up with the PackageManager to see whether the app
     * is installed.
     */
    private String target_id;
    private String link;
    /**
     * TaskRepository.load always sets a list here; it is empty when the config item has no
     * "branches".
     */
    private List<TaskBranchBean> taskBranchBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** The package of the app the task is about. */
    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        // TaskManager.openTarget parses this as a URI and opens it with ACTION_VIEW.
        this.link = link;
    }

    public List<TaskBranchBean> getTaskBranchBeans() {
        return taskBranchBeans;
    }

    public void setTaskBranchBeans(List<TaskBranchBean> taskBranchBeans) {
        this.taskBranchBeans = taskBranchBeans;
    }
}
