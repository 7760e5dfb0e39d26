package ads.core;

/** The task module's settings, written by TaskAgent. */
public class TaskConfig {
    /** When the tasks were first set up, epoch millis; 0 until then. */
    public static long initTime = 0;
    /** The task screen on show ("dialog" or "list"), null when none is. */
    public static String scene = null;
    /** The reward's name used when a task names none. */
    public static String coinUnit = "coins";
    /** Coins given for each reward point. */
    public static float coinCurrency = 1;
    /** Whether the dialogs show the reward. */
    public static boolean offerShowCoins = true;
    /** Drawable name of the reward icon used when a task names none. */
    public static String rewardsIcon = "";
    /** Reward points used when a task gives none. */
    public static int rewardsCount = 0;
    /** Whether starting a task first shows what to do to get the reward. */
    public static boolean openRemindDialog = false;
}
