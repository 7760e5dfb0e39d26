/*
 * Tracks install attribution and sends a one-time install report through a ReferrerTask.
 * readConfig reads a bundled JSON config and, while the report is not yet marked sent, applies its
 * promotion flag, key and sub-channel. Setting the flag to true leads into sendInstall. Values
 * pass through string keys on com.avidly.analysis.i.b.b, such as promotion_id,
 * is_promotion_package and is_send_install. sendInstall starts the task and hands networkListener
 * to ac().a so that an idle task can start again once connect is true. A 200 result clears the
 * task and sets is_send_install to "1", which blocks later sends.
 */
package com.calsario.install;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.avidly.analysis.a.c;
import com.avidly.analysis.i.b_2;
import com.norbelor.sdk.HolaAnalysis;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import org.json.JSONObject;

public class InstallTracker {
    /**
     * Lazily filled caches: each getter returns its field when non-empty, otherwise it reads its
     * key again, so a null or empty stored value is looked up on every call.
     */
    private static String advertisingId;
    private static String promotionId;
    private static String promotionChannel;
    private static boolean isPromotionPackage;
    /**
     * Shared by sendInstall, its fetch callback and networkListener; it is created and cleared
     * under InstallTracker.class, and is null again after a 200 result.
     */
    private static ReferrerTask referrerTask;
    
    private static void setPromotionId(String pid) {
        promotionId = pid;
        com.avidly.analysis.i.b.b.g("promotion_id", promotionId);
    }

    public static String getPromotionId() {
        if (!TextUtils.isEmpty(promotionId)) {
            return promotionId;
        }
        promotionId = com.avidly.analysis.i.b.b.getString("promotion_id");
        return promotionId;
    }

    public static String getPromotionChannel(){
        if (!TextUtils.isEmpty(promotionChannel)) {
            return promotionChannel;
        }
        promotionChannel = com.avidly.analysis.i.b.b.getString("promotion_channel");
        return promotionChannel;
    }
    
    private static void setPromotionChannel(String subC) {
        promotionChannel = subC;
        com.avidly.analysis.i.b.b.g("promotion_channel",promotionChannel);
    }

    /**
     * Returns the URL-decoded pid_c value, or "unknow" when it is empty or decoding throws; for
     * example "src%2Csub1" decodes to "src,sub1".
     */
    private static String getPidChannel(){
        String pidc = "unknow";
        try {
            String s = com.avidly.analysis.i.b.b.getString("pid_c");
            if (!TextUtils.isEmpty(s)) {
                pidc = URLDecoder.decode(s);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return pidc;
    }

    /**
     * "(not+set)" is "(not set)" with its space form-encoded as '+', so both spellings of an unset
     * value count here; a null channelId throws NullPointerException.
     */
    static boolean isGooglePlay(String channelId) {
        return channelId.equals("google-play") || channelId.equals("(not set)") || channelId.equals("(not+set)");
    }

    static boolean isOrganic(String campaign){
        return campaign.equals("organic")|| campaign.equals("(not set)")|| campaign.equals("(not+set)");
    }

    /**
     * Re-reads the stored value on every call and overwrites the field: only "1" gives true, while
     * null, empty, "0" or any other text gives false.
     */
    public static boolean isPromotionPackage() {
        String s = com.avidly.analysis.i.b.b.getString("is_promotion_package");
        if (s == null || s.isEmpty()) {
            isPromotionPackage = false;
        } else {
            isPromotionPackage = s.equals("1");
        }

        return isPromotionPackage;
    }
    
    /**
     * The old flag is read before it is overwritten, so D1 fires only on a change from stored "1"
     * to false. Example: pid_c "src,sub1" and promotion id "p7" give "p7_sub1"; with the default
     * "unknow" the split has one element, so the value is "p7_".
     */
    private static void setPromotionPackage(boolean promotion) {
        if (isPromotionPackage() && !promotion) {
            String[] vec = getPidChannel().split(",");
            String subChannel = vec.length >= 2 ? vec[1] : "";
            String pid = getPromotionId();
            
            String bkEvent = "D1";
            HolaAnalysis.log(bkEvent, pid + "_" + subChannel);
        }
        isPromotionPackage = promotion;
        com.avidly.analysis.i.b.b.g("is_promotion_package", isPromotionPackage ? "1" : "0");
        // sendInstall returns early by itself if the install is already marked sent.
        if (isPromotionPackage) {
            sendInstall();
        }
    }

    public static void setOptOutEnabled(int value) {
    	com.avidly.analysis.i.b.b.putInt("optoutenabled", value);
	}
	
	public static int getOptOutEnabled(Context context) {
		return com.avidly.analysis.i.b.b.getInt("optoutenabled");
	}

	public static String getAdvertisingId() {
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }
        advertisingId = com.avidly.analysis.i.b.b.getString("advertising_id");
        return advertisingId;
    }
    
    // 网络恢复后重新启动未完成的referrer任务
    private static com.avidly.analysis.g.a.a networkListener = new com.avidly.analysis.g.a.a() {
        // Starts the task again only when connect is true, a task exists but is idle, and aM is
        // non-empty, which is the same aM check sendInstall makes; wifi is not consulted.
        public void a(boolean connect, boolean wifi) {
            if (connect && InstallTracker.referrerTask != null && !referrerTask.isRunning()
                    && !TextUtils.isEmpty(com.avidly.analysis.d.a.P().Q().aM)) {
                if (com.avidly.analysis.h.a.a.bU) {
                    b_2.l("===> Reffer GetterTask will restart after network ok.");
                }
                referrerTask.start();
            }
        }
    };

    /**
     * The guard needs is_send_install not "1", a non-empty aM, and either no task or an idle one;
     * an idle task is reused, and fetch is called on it again with a fresh callback.
     */
    public static void sendInstall() {
        String s = com.avidly.analysis.i.b.b.getString("is_send_install");
        boolean isSend = s != null && s.equals("1");
        if (com.avidly.analysis.h.a.a.bU) {
            b_2.l("====> will sendInstall,isSend: "+ isSend);
        }
        if (!isSend && !TextUtils.isEmpty(com.avidly.analysis.d.a.P().Q().aM) && (referrerTask == null || !referrerTask.isRunning())) {
            // Double-checked creation under InstallTracker.class, the same lock the callback takes
            // to clear the field.
            if (referrerTask == null) {
                synchronized (InstallTracker.class) {
                    if (referrerTask == null) {
                        referrerTask = new ReferrerTask();
                    }
                }
            }
            referrerTask.fetch(new c() {
                public void a(String result, int code) {
                    try {
                        if (com.avidly.analysis.h.a.a.bU) {
                            b_2.l("===> Reffer GetterTask result: " + result);
                        }
                        // Only a fetch that succeeded ends the task; otherwise the network
                        // listener starts it again.
                        if (code == 200) {
                            synchronized (InstallTracker.class) {
                                InstallTracker.referrerTask = null;
                            }
                            // Setting is_send_install to "1" makes later sendInstall and
                            // readConfig calls return without work.
                            com.avidly.analysis.i.b.b.g("is_new_user", "0");
                            com.avidly.analysis.i.b.b.g("receive_reffer", "0");
                            com.avidly.analysis.i.b.b.g("is_send_install", "1");
                            com.avidly.analysis.g.a.b.ac().b(InstallTracker.networkListener);
                        }

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
            // When P().n() is false the task does not start here and waits for networkListener.
            if (com.avidly.analysis.d.a.P().n()) {
                referrerTask.start();
            }
            // Runs on every call that passes the guard, even when start was skipped, and is undone
            // only by the ac().b call after a 200 result.
            com.avidly.analysis.g.a.b.ac().a(networkListener);
        }
    }
    
    /**
     * Needs a context from P(). setPromotionPackage runs before promotionKey and promotionSubC are
     * applied, so any sendInstall it triggers sees only ids stored earlier.
     */
    public static void readConfig() {
    	if (com.avidly.analysis.d.a.P().getContext() != null) {
    		String s = com.avidly.analysis.i.b.b.getString("is_send_install");
            boolean isSend = s != null && s.equals("1");
            if (!isSend) {
            	String cfg = InstallTracker.readConfigFile(
                        "hola.conf", com.avidly.analysis.d.a.P().getContext().getResources());
                if (!TextUtils.isEmpty(cfg)) {
                	try {
                		JSONObject json = new JSONObject(cfg);
            			// optString also returns an embedded object as text, so both
            			// {"pinfo":{...}} and {"pinfo":"{...}"} parse; a missing isPromotion reads
            			// as false.
            			String pinfo = json.optString("pinfo");
            			if (!TextUtils.isEmpty(pinfo)) {
            				JSONObject pkgObject = new JSONObject(pinfo);
                            boolean isPromotion  = pkgObject.optBoolean("isPromotion");
                            InstallTracker.setPromotionPackage(isPromotion);
                            
                            // An empty key or sub-channel leaves the earlier stored value in
                            // place.
                            String promotionKey = pkgObject.optString("promotionKey");
                            if (!TextUtils.isEmpty(promotionKey)) {
                            	InstallTracker.setPromotionId(promotionKey);
                            }
                            
                            String promotionSubC = pkgObject.optString("promotionSubC");
                            if (!TextUtils.isEmpty(promotionSubC)) {
                            	InstallTracker.setPromotionChannel(promotionSubC);
                            }
            			}
                	} catch (Exception e) {
            			e.printStackTrace();
            		}
                }
            }
    	}
    }

    /**
     * A name starting with "/", "\\" or the external storage path opens as a file, while anything
     * else, such as "hola.conf", opens from assets. Any failure returns null.
     */
    private static String readConfigFile(String fname, Resources r) {
        try {
            InputStream in = null;
            boolean local =
                    fname.startsWith("/") || fname.startsWith("\\") || fname
                            .startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (local) {
                in = new FileInputStream(new File(fname));
            } else {
                in = r.getAssets().open(fname);
            }
            return readStream(in);
        } catch (Exception e) {
            Log.i("===>", "Configuration file does not exist.");
            return null;
        }
    }

    /**
     * Reads one byte at a time until -1, then decodes UTF-8 and turns each CRLF into LF; on an
     * error it returns null. Both streams are closed in finally.
     */
    private static String readStream(InputStream in) {
        String json = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            int v;
            do {
                v = in.read();
                if (v != -1) {
                    baos.write(v);
                } else {
                    break;
                }
            } while (true);
            byte[] buf = baos.toByteArray();
            json = new String(buf, "UTF-8");

            json = json.replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
