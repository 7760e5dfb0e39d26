package ads;

/** Values the logs and the task list read: the player id and the task list's theme. */
public class LogConfigHolder {
    /**
     * Empty until StatisticsInitTask sets it; until then EventTracker uses the cached pid.
     */
    public static String pid = "";
    public static String themeName = "";
}
