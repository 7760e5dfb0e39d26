package ads.core;

/** Holds the offer tasks loaded from the config. */
public class TaskManager {
    private static final TaskManager instance = new TaskManager();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return instance;
    }
}
