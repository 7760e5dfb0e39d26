package ads.core;

import com.zenretec.lib.R;

import ads.AppContext;

/** Texts of the task screens. */
public class TaskTextProvider {
    /** The task list's title when none is set. */
    public static String defaultHeadTitle() {
        // AppContext.context must already be set, as TaskManager.loadTasks does.
        return AppContext.context.getString(R.string.zenretec_offer_tip_title);
    }
}
