package com.zenretec.lib.base.plugin;

import android.app.Application;

/** The SDK's application base; the game's BaseApplication attaches itself after onCreate. */
public class BaseApplication extends Application {
    /**
     * Only calls super; a subclass overriding onCreate must still call super.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
