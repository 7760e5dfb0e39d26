package com.zenretec.lib.ads.model;

/** The ad handed to every AdListener callback; type is its format ("interstitial", "video", ...). */
public class AdBase {
    /**
     * Public and unchecked; compare it against the format strings SDKAgent uses.
     */
    public String type;
}
