/*
 * Fixed set of seven task kinds, from APP and WEB through ALL_TASK.
 */
package com.zenretec.lib.task;

public enum TaskType {
    APP,
    WEB,
    READ,
    SHOP,
    SHARE,
    FOLLOW,
    ALL_TASK;
}
