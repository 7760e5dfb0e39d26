/*
 * Selects backend hosts by AdManager's channel code. configureDomains sets the API, base and log
 * hosts only for channel "05" and then always rebuilds the URLs, so other codes keep ApiUrls'
 * existing hosts. isSpecialChannel reports whether the code is "06", through a single eagerly
 * created instance.
 */
package com.adsdk.android.core.ads;

import android.content.Context;

import com.seldebex.ApiUrls;

public class AdSdkConfig {
    private static AdSdkConfig instance = new AdSdkConfig();
    public boolean isSpecialChannel() {
        return "06".equals(AdManager.adChannelCode);
    }

    public static void initialize(Context context) {

    }

    public static void configureDomains() {
        switch (AdManager.adChannelCode) {
        		case "05":
        			ApiUrls.getInstance().setApiHost("ad.sdkhost.example");
            	ApiUrls.getInstance().setBaseHost("game.sdkhost.example");
            	ApiUrls.getInstance().setLogHost("add.sdkhost.example");
            	break;
        		default:
        			break;
        }
        ApiUrls.getInstance().buildUrls();
    }

    /**
     * 私有构造
     */
    private AdSdkConfig() {
    }

    public static AdSdkConfig getInstance() {
        return instance;
    }
}
