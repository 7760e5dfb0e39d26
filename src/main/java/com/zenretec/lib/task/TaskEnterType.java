package com.zenretec.lib.task;

/**
 * Entry point names used as enterType; trackTaskEvent also accepts these values as enter.
 */
public class TaskEnterType {

    public static final String UN_KNOW = "un_know";

    // 获取从icon进入任务列表
    public static final String ICON = "icon";

    // 获取从更多进入任务列表
    public static final String MORE = "more";

    // game over
    public static final String GAME_OVER = "gameover";
    //game start
    public static final String GAME_START = "gamestart";
    //offer
    public static final String OFFER = "offer";
    //en Shop
    public static final String SHOP = "shop";
    // one task
    public static final String ONE_TASK = "oneTask";

}
