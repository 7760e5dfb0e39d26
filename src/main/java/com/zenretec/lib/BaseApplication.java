/*
 * Application that, after the parent's onCreate, passes itself to attachApplication, whose body
 * does nothing.
 */
package com.zenretec.lib;

public class BaseApplication extends com.zenretec.lib.base.plugin.BaseApplication
{
    @Override
    public void onCreate() {
        super.onCreate();
        attachApplication(this);
    }
    
    private  static void attachApplication( com.zenretec.lib.base.plugin.BaseApplication application){};
}
