/*
 * Builds HTTP endpoint strings for one shared instance from three host names. Callers set apiHost,
 * baseHost and logHost, then call buildUrls. Every getter returns "" before that, and a host
 * changed later takes effect only after buildUrls runs again.
 */
package com.seldebex;

public class ApiUrls {
	
	private static ApiUrls instance = null;
	
	private String gpIndexUrl = "";
	private String baseUrl = "";
	private String adSwitchUrl = "";
	private String gpStatUrl = "";
	private String checkInstallUrl = "";
	private String statInstallUrl = "";
	private String adErrorUrl = "";
	private String initTimeUrl = "";
	private String adLoadErrorUrl = "";
	private String unityStatUrl = "";
	private String adPlayIntervalUrl = "";
	
	private String apiStatUrl = "";
	
	private String apiHost = "";
	private String baseHost = "";
	private String logHost = "";
	
	private ApiUrls() {
	}
	
	/**
	 * Creates the instance on the first call and returns that same object afterward.
	 */
	public static ApiUrls getInstance() {
		if (instance == null) {
			instance = new ApiUrls();
		}
		return instance;
	}
	
	public void setApiHost(String host) {
		apiHost = host;
	}
	
	public void setBaseHost(String host) {
		baseHost = host;
	}
	
	public void setLogHost(String host) {
		logHost = host;
	}
	
	public String getApiStatUrl() {
		return apiStatUrl;
	}
	
	public void buildUrls() { 
		gpIndexUrl = "http://" + apiHost + "/api/Gp/index";
		baseUrl = "http://" + baseHost;
		adSwitchUrl = "http://" + logHost + "/Log/adSwitchStat";
		gpStatUrl = "http://" + logHost + "/log/gpStat";
		checkInstallUrl = "http://" + logHost + "/Log/check_install_package";
		statInstallUrl = "http://" + logHost + "/Log/stat_install_package";
		adErrorUrl = "http://" + logHost + "/log/stat_ad_errorcode";
		initTimeUrl = "http://" + logHost + "/Log/statInitTime";
		adLoadErrorUrl = "http://" + logHost + "/log/stat_adload_error";
		unityStatUrl = "http://" + logHost + "/Log/stat_unity";
		adPlayIntervalUrl = "http://" + logHost + "/Log/stat_adplay_timeintervel";
		
		apiStatUrl = "http://" + logHost + "/api/Gp/stat";
	}
	
	public String getAdSwitchUrl() {
		return adSwitchUrl;
	}
	
	public String getUnityStatUrl() {
		return unityStatUrl;
	}
	
	public String getGpStatUrl() {
		return gpStatUrl;
	}
	
	public String getAdErrorUrl() {
		return adErrorUrl;
	}
	
	public String getInitTimeUrl() {
		return initTimeUrl;
	}
	
	public String getAdLoadErrorUrl() {
		return adLoadErrorUrl;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}

	public String getGpIndexUrl() {
		return gpIndexUrl;
	}
	
	public String getAdPlayIntervalUrl() {
		return adPlayIntervalUrl;
	}
	
	public String getCheckInstallUrl() {
		return checkInstallUrl;
	}

	public String getStatInstallUrl() {
		return statInstallUrl;
	}

}
