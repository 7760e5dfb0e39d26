package com.zenretec.lib.ads.model;

/** One ad to load: the network's name, its ad id from the config, and the format in type. */
public class AdData extends AdBase {
    /**
     * Public, unchecked fields; the format comes from AdBase's type.
     */
    public String name;
    public String adId;
}
