package ads.core;

import com.zenretec.lib.task.TaskEnterType;

import java.util.Arrays;
import java.util.List;

/** The code the task list page gets for each enter type name; an unknown name is un_know's. */
public class EnterTypeMapper {
    private static final List<String> NAMES = Arrays.asList(TaskEnterType.UN_KNOW, TaskEnterType.ICON,
            TaskEnterType.MORE, TaskEnterType.GAME_OVER, TaskEnterType.GAME_START, TaskEnterType.OFFER,
            TaskEnterType.SHOP, TaskEnterType.ONE_TASK);

    public static int toCode(String enterType) {
        // indexOf gives -1 for an unknown or null name, which max turns into 0. Codes follow the
        // list order, so inserting a name shifts the codes after it.
        return Math.max(0, NAMES.indexOf(enterType));
    }
}
