package com.zenretec.lib;

import sdk.callback.ExitCallback;

/**
 * call back of exit, user can define his own action after exit button clicked
 *
 */
public abstract class ExitListener  extends ExitCallback
{
    /**
     * Take user defined action after exit button is clicked 
     */
    @Override
    public abstract void onExit();
    /**
     * user defined action after exit button is cancelled 
     */
    @Override
    public abstract void onNo();
}
