package com.adsdk.android.core.ads.model;

import java.util.ArrayList;

/**
 * The channels configured for one ad type, in the order they are tried.
 */
public class AdSlotConfig {

    public enum AdType {
        Null(0),
        AD(1),
        Video(2),
        Banner(3);

        /**
         * This value is what AdListener callbacks receive; Null is 0.
         */
        public final int value;

        AdType(int value) {
            this.value = value;
        }
    }

    /**
     * The list passed in is kept and returned as is, so changes made by callers show through.
     */
    private final ArrayList<AdItem> items;

    public AdSlotConfig(ArrayList<AdItem> items) {
        this.items = items;
    }

    public ArrayList<AdItem> getItems() {
        return items;
    }
}
