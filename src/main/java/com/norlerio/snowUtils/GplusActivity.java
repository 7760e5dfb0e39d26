/*
 * Hosts the Cocos2d-x game and connects the native game code to ad, billing, games sign-in and
 * local notification services. onCreate registers SDKAgent ad callbacks, which report back through
 * the native methods. It also creates GoogleBilling and GameHelper, and builds a Handler that
 * shows or hides the native ad on the main thread. Lifecycle methods forward to SDKAgent and
 * GameHelper, and onActivityResult offers each result to billing before GameHelper. The static
 * instance lets static callers such as getObj, getShareListener and ShareWebPageTask reach the
 * activity, so those paths need onCreate to have run first.
 */
package com.norlerio.snowUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.common.util.GameHelper;
import com.common.util.GameHelperListener;
import com.common.util.GooglePlayBillingUtil;
import com.google.android.gms.games.Games;
import com.zenretec.lib.AdListener;
import com.zenretec.lib.ExitListener;
import com.zenretec.lib.SDKAgent;
import com.zenretec.lib.TaskActiveListener;
import com.zenretec.lib.ads.model.AdBase;
import com.seldebex.GameSdkApi;
import com.umeng.socialize.UMShareListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GplusActivity extends Cocos2dxActivity{
	
	/**
	 * Assigned in onCreate and read by the static accessors and the native-ad handler; it stays
	 * null until the first onCreate, and a newer activity replaces it.
	 */
	static GplusActivity instance;
	static final String TAG = "GplusActivity";
	
	/**
	 * Only showDebug checks this flag; the Log.d calls in showInterstitial and showPauseAd log
	 * whatever its value.
	 */
	boolean DEBUG = false;

	/**
	 * Read once in onCreate; showPauseAd scales its fractional sizes and positions against these
	 * pixel counts.
	 */
	DisplayMetrics dis;
	/**
	 * Together with heightPixels, this is the native ad size that the MSG_SHOW case passes to
	 * SDKAgent; both are 0 until assigned.
	 */
	int widthPixels;
	int heightPixels;
	
	private GoogleBilling mGoogleBilling;
	
	protected GameHelper mHelper = null;
	
	/**
	 * These are implemented in the game's native library; Java calls them to report video,
	 * interstitial, purchase and share results back to the game.
	 */
	public native static void WatchedVedio(boolean success);
	public native static void AdShowed();
	public native static void SendStuff(String sku,boolean res);
	public native static void shareResult(boolean success);
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs right after super.onCreate, before any other SDK or helper is set up.
		GameSdkApi.initSdk(this);
		dis = getResources().getDisplayMetrics(); 
		showDebug("in gplus activity");
		instance = this;
		// Must exist before any activity result arrives, because onActivityResult reads
		// mGoogleBilling.mIabHelper without a null check on mGoogleBilling.
		mGoogleBilling=new GoogleBilling(this);

		SDKAgent.setTaskActivedListener(new TaskActiveListener() {
	        @Override
	        public void onReward(Context context, int reward) {

	        }
	    });
		
		// Both onAdClosed for an ad of type "video" and onRewarded report WatchedVedio(true) to
		// the game.
		SDKAgent.setAdListener(new AdListener() {
			@Override
			public void onAdLoadSucceeded(AdBase adBase) {
				showDebug("onAdLoadSucceeded");
			}

			@Override
			public void onAdNoFound(AdBase adBase) {
			}

			@Override
			public void onAdError(AdBase adBase, String error, Exception e) {

			}

			@Override
			public void onAdClosed(AdBase adBase) {
				showDebug("onAdClosed "+adBase.type);
				if(adBase.type.equals("video")){
					showDebug("onAdClosed");
					WatchedVedio(true);
				}
			}

			@Override
			public void onRewarded(AdBase adBase) {
				showDebug("onRewarded");
				WatchedVedio(true);
			}

			@Override
			public void onAdShow(AdBase adBase) {
				showDebug("onAdShow");
				// Only an ad of type "interstitial" triggers AdShowed; other shown types are just
				// logged.
				if(adBase.type.equals("interstitial")) AdShowed();
			}
		});
		 
		// The listeners are registered before SDKAgent.onCreate and the "home" interstitial
		// request, so events from these calls can reach them.
		SDKAgent.onCreate(this);
		SDKAgent.showInterstitial("home");
		
		if (mHelper == null) {
			// Created only if no helper exists yet, with debug logging off.
			mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			mHelper.enableDebugLog(false);
		}
		
		GameHelperListener myListener = new GameHelperListener(){
			@Override
			public void onSignInFailed() {
			}
			
			@Override
			public void onSignInSucceeded() {
			}
		};
		
		// The listener ignores sign-in outcomes. setup runs here in onCreate, which the activity
		// lifecycle runs before the onStart that calls mHelper.onStart.
		mHelper.setup(myListener);
		
	    // A Handler built without a Looper binds to the thread running onCreate, the main thread,
	    // so showNativeAd and hideNativeAd can be called from any thread and the SDK calls still
	    // run on the main thread.
	    mHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
		            case MSG_HIDE:
		            	SDKAgent.hideNative(instance);
		            	break;
	            	case MSG_SHOW:
	            		// arg1 and arg2 carry the x and y position; a message from showNativeAd
	            		// leaves both at 0.
	            		SDKAgent.showNative(instance, widthPixels, heightPixels,msg.arg1 , msg.arg2,"main");
	            		break;
	            }
	        }
	    };
	}

	@Override
	protected void onStart() {
	    super.onStart();
	    mHelper.onStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    mHelper.onStop();
	}
	
	protected void onResume() {
		super.onResume();

		SDKAgent.onResume(this);
		// Landscape is requested again on every resume.
		adjustLandscape();

	}

	protected void onPause() {
		super.onPause();

		SDKAgent.onPause(this);
	}
		
	
    protected void onDestroy() {
    	// SDKAgent is shut down before super.onDestroy, and the billing util after it.
    	SDKAgent.onDestroy(this);
        super.onDestroy();
        GooglePlayBillingUtil.getInstance().onDestroy();    
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
    
    @Override
    public void onBackPressed() {

		showDebug("onBackPressed");

		SDKAgent.showExit(this, new ExitListener() {
            @Override
            public void onExit() {
                SDKAgent.exit(GplusActivity.this);
            }

            @Override
            public void onNo() {

            }
        });

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper gets the first chance at each result. If it is null, GameHelper gets
		// every result.
		if (mGoogleBilling.mIabHelper == null) {
			showDebug("onActivityResult(" + requestCode + "," + resultCode + "," + data);
			super.onActivityResult(requestCode, resultCode, data);
			mHelper.onActivityResult(requestCode, resultCode, data);
		} else {
            // handleActivityResult returns true when the result belonged to a purchase flow; only
            // results it declines go on to super and GameHelper.
            if (!mGoogleBilling.mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
    			showDebug("onActivityResult(" + requestCode + "," + resultCode + "," + data);
                super.onActivityResult(requestCode, resultCode, data);

                mHelper.onActivityResult(requestCode, resultCode, data);
            } else {
    			showDebug("onActivityResult handled by IABUtil.");
            }
		}
    }

	public void showDebug(String _info) {
		if(DEBUG) Log.d(TAG, _info);
	}
	
	public void adjustLandscape() {
		Configuration mConfiguration = this.getResources().getConfiguration();
		// The first check covers a current configuration that is not landscape. The second covers
		// a configuration that is already landscape while the requested orientation is something
		// else. Either case sets landscape.
		if (mConfiguration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	public void submitScore(String _str, int _score){

	}
	
	public void showLeaderboard(String _str){
		// Opens the board when the games client is connected, and starts sign-in otherwise.
		if(mHelper.getApiClient().isConnected()){
	        Intent it = Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), _str);
			// The leaderboard screen is started with request code 100, so its result passes
			// through onActivityResult like any other.
			startActivityForResult(it, 100);
		} else {
			try {
				// Any exception is ignored.
				mHelper.beginUserInitiatedSignIn();
			}
			catch(Exception e) {
				
			}
		}
	}	
	
	/**
	 * Assigned in onCreate, so showNativeAd, hideNativeAd and showPauseAd need onCreate to have
	 * run.
	 */
	private Handler mHandler = null;
	public final int MSG_HIDE = 1;
	public final int MSG_SHOW = 2;
	
	//显示原生广告
	public void showNativeAd() {
		// No arguments are attached, so the ad is placed at x 0 and y 0 with the current
		// widthPixels and heightPixels.
		mHandler.obtainMessage(MSG_SHOW).sendToTarget(); 
	}
	
	//隐藏原生广告
	public void hideNativeAd() {
		mHandler.obtainMessage(MSG_HIDE).sendToTarget(); 
	}	
	
	public static Object getObj(){
		return instance;
	}

	public boolean hasIcon(){
		  return SDKAgent.hasIcon();
	}
	public void showIcon(){
		SDKAgent.iconClick();
	}
	
	public void share(int _type, int _id) {
	}

	public void shareCN(int _type, int _id) {
	}

	public void shareHK(int _type, int _id) {
	}

	/**
	 * Each call returns a new listener bound to whatever instance holds at that moment.
	 */
	static UMShareListener getShareListener() {
		return new ShareResultListener(instance);
	}

	public void showInterstitial(boolean isGap,int startpos,String _type) {
		Log.d("GplusActivity","showInterstitial "+isGap+" "+startpos+" "+_type);
		SDKAgent.showInterstitial(isGap, startpos, _type);
	}
	
	
	/**
	 * _chart requests a gap interstitial at startpos 1 with the given type. In the show branch,
	 * width and height are screen fractions; for example, _width 0.5 on a 1080-pixel-wide screen
	 * gives 540.
	 */
	public boolean showPauseAd(boolean _chart,String _type,float _width,float _height,float _x,float _y) {
		boolean show = false;
		
		if(_chart) {
			showInterstitial(true, 1,_type);
		}

		if(show) 
			SDKAgent.hideBanner(this);
		Log.d("GplusActivity"," "+show);
		if(show) {
			widthPixels = (int)(dis.widthPixels * _width);
			heightPixels = (int)(dis.heightPixels * _height);
			
			// A positive _x is a fraction of screen width, so 0.25 on 1080 becomes 270. A zero or
			// negative value passes through unscaled and is then cast to int.
			_x = (_x > 0)? (int)(dis.widthPixels * _x) : _x;
			_y = (_y > 0)? (int)(dis.heightPixels * _y) : _y;
			
			mHandler.obtainMessage(MSG_SHOW,(int)_x,(int)_y).sendToTarget(); 
		}
		return show;
	}

	public void moreGame() {

	}
	
	public boolean hasMorGame(){
		return SDKAgent.hasMore();
	}
	
	public void showBanner() {
		SDKAgent.showBanner(instance);
	}
	
	public void hideBanner() {
		 SDKAgent.hideBanner(instance);
	}

	public boolean hasVideo(){
		// The video availability query runs twice, once for the log line and once for the result.
		showDebug("hasVideo "+SDKAgent.hasVideo("main"));
		return SDKAgent.hasVideo("main");
	}
	
	public void playVideo() {
		SDKAgent.showVideo("main");
	}
	
	public boolean hasGiftAd() {
		return SDKAgent.hasInterstitialGift("main");
	}
	public void showGiftAd() {
		SDKAgent.showInterstitialGift("main");
	}
	
	public void exitGame() {
		SDKAgent.showExit(this, new ExitListener() {
            @Override
            public void onExit() {
                SDKAgent.exit(GplusActivity.this);
            }

            @Override
            public void onNo() {

            }
        });
	}
	
	public void rate() {
		
	}
	
	public void startLevel(String levelId) {
		
	}
	
	public void finishLevel(String levelId) {
		
	}
	
	public void failLevel(String levelId) {
	}
	
	public void countEvent(String id) {
	}
	
	//传输字典数据
	public void countEventMap(String id, String _mapKey, String _mapValue) {
	}
	
	public void trackEvent(String eventToken) {
	}

	public void setLevel(int _lvl) {
	}
	
	public void buyStuff(String _sku) {
		showDebug("buyStuff  "+_sku);
		mGoogleBilling.buyStuff(_sku);
	}
	
	public void restore(){
		showDebug("restore");
		mGoogleBilling.restore();
	}
	
	public String getOnlineData(String _key) {
		String _value = SDKAgent.getOnlineParam(_key);
		showDebug("getOnlineData " + _key + "："+ _value);
		return _value;
	}
		
	public int getRateState() {
		String _stateStr =  SDKAgent.getOnlineParam("rateState");
		showDebug("getRateState " + _stateStr);
		// A null or empty parameter gives 0, and "3" gives 3. A non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		return (_stateStr != null && !_stateStr.isEmpty()) ? Integer.parseInt(_stateStr) : 0;
	}
	
	public int getVideoState() {
		String _stateStr =  SDKAgent.getOnlineParam("videoState");
		showDebug("getVideoState " + _stateStr);
		return (_stateStr != null && !_stateStr.isEmpty()) ? Integer.parseInt(_stateStr) : 0;
	}
	
	public int getOnlinePara(String _key) {
		String _stateStr = SDKAgent.getOnlineParam(_key);
		showDebug("getOnlinePara "+_stateStr);
		// Same parsing as getRateState, but a missing or empty value gives 1.
		return (_stateStr != null && !_stateStr.isEmpty()) ? Integer.parseInt(_stateStr) : 1;
	}
	
	public int getVideoRate(){
		String _stateStr =  SDKAgent.getOnlineParam("videoRate");
		showDebug("getVideoRate " + _stateStr);
		// A missing or empty value gives 2.
		return (_stateStr != null && !_stateStr.isEmpty()) ? Integer.parseInt(_stateStr) : 2;
	}

	public void shareWebPage(String strShareTitle,String strShareDesc,String strShareIcon,String strWebPageURL) {
	}

	public void closeHomeAd() {
		showDebug("closeHomeAd");
		// Turns off the interstitial that the SDK shows on the home screen.
		SDKAgent.setHomeShowInterstitial(false);
	}
	
	public void openUrl(String _url) {
	}

	public String getCountryCode(){
		showDebug("getCountryCode "+ SDKAgent.getGeo());
		return SDKAgent.getGeo();
	}

	public void addLocalNotification(int notificationId, int seconds, String message,String title){
		showDebug("addLocalNotification " +notificationId+" "+seconds+" "+message);
		// seconds is the delay before the notification fires, and message is used as both the
		// content text and the ticker.
		LocalNotificationManagerUtils.updateLocalNotification(this, notificationId, seconds, message, title,message);
	}
	
	public void removeLocalNotification(int notificationId) {
		// Removes only a notification that has not fired yet; one already posted stays in the
		// notification shade.
		LocalNotificationManagerUtils.cancelLocalNotification(notificationId);
	}
	
	public String getCurrencyCode(String _sku){
		return mGoogleBilling.getCurrencyCode(_sku);
	}
	
	public String getPrice(String _sku){
		return mGoogleBilling.getPrice(_sku);
	}
	
}
