package com.adsdk.android.core.ads.state;

/**
 * Whether AdManager's loading dialog is up.
 */
public class LoadingState {
    /**
     * A plain static field, not volatile; a write on one thread may go unseen on another.
     */
    public static boolean showing = false;
}
