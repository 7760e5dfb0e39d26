package com.zenretec.lib;

import sdk.callback.IconClickCallback;

/**
 * Adds no methods; it only restates onIconClick from IconClickCallback.
 */
public interface IconClickListener extends IconClickCallback
{
    /**
     * When the icon is clicked, this method will be executed.
     */
     @Override
     void onIconClick();
}
