package com.server;

import com.seldebex.ApiUrls;

/** Server URLs that ApiUrls does not build, on the same hosts (set by AdSdkConfig.configureDomains). */
public class ServerConfig {
    private static final ServerConfig instance = new ServerConfig();

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return instance;
    }

    /** The lookup of the country of the caller's IP. */
    public String getCountryUrl() {
        // The base URL is read on every call, so the result follows the domains set at that
        // moment.
        return ApiUrls.getInstance().getBaseUrl() + "/ip/country";
    }

    /** The task list page of this name, told the enter type's code. */
    public String getTaskPageUrl(String page, int enterType) {
        // page is not URL-encoded, so it must already be URL-safe.
        return ApiUrls.getInstance().getBaseUrl() + "/task/" + page + "?enter=" + enterType;
    }
}
