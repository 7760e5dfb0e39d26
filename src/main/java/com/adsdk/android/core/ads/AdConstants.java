/*
 * Builds the config key once from AdManager's group and channel, for example "228_05_ad_config".
 */
package com.adsdk.android.core.ads;

/**
 * 广告常量
 *
 */
public class AdConstants {
    //region ConfigKey
    public static class ConfigKeys {
        public final static String adConfigName = AdManager.adGroupId + "_" + AdManager.adChannelCode + "_ad_config";
    }
    //endregion
}
