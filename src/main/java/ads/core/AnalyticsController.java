package ads.core;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

import ads.AdLogger;
import ads.AppContext;
import ads.ConfigAsset;
import ads.EventTracker;

/**
 * The analytics switches and lifecycle: which back ends are on (from the "analytics" object of the
 * config asset), the UM and Facebook switches, the batched statistics sent when the app pauses or
 * exits, and purchases sent for verification.
 */
public class AnalyticsController {
    public static boolean adjustEnabled = false;
    public static boolean normalEnabled = false;
    public static boolean holaEnabled = false;
    /**
     * Set by setUmEnabled; onCreate logs it.
     */
    static int umEnabled = 0;
    static boolean fbEnabled = false;

    /** Reads the back-end switches from the config through AppContext.context. */
    public static void init() {
        // Reads the asset on every call. With a null AppContext.context the read throws, config
        // catches it, and every switch becomes false.
        JSONObject config = config(AppContext.context);
        // optBoolean reads a missing key as false, so a back end stays off unless the config says
        // true.
        adjustEnabled = config.optBoolean("adjust");
        normalEnabled = config.optBoolean("normal");
        holaEnabled = config.optBoolean("hola");
        AdLogger.info("Analytics init => adjust: " + adjustEnabled + ";  normal: " + normalEnabled + ";  hola: " + holaEnabled);
    }

    /** The "analytics" object of the asset sdk_config.json; empty when it cannot be read. */
    static JSONObject config(Context context) {
        try {
            JSONObject analytics = ConfigAsset.read(context).optJSONObject("analytics");
            return analytics != null ? analytics : new JSONObject();
        } catch (Exception e) {
            AdLogger.error("Analytics config not read: " + e);
            return new JSONObject();
        }
    }

    public static void setUmEnabled(int enabled) {
        umEnabled = enabled;
    }

    public static void setFbAnalySwitch(boolean enabled) {
        fbEnabled = enabled;
    }

    public static void onCreate(Context context) {
        AdLogger.info("Analytics onCreate => um: " + umEnabled + ";  fb: " + fbEnabled);
    }

    public static void onResume(Context context) {
        AdLogger.info("Analytics onResume");
    }

    public static void onPause(Context context) {
        // Pausing sends the queued batch, so events are not held back while the app is in the
        // background.
        EventTracker.getInstance().flush();
    }

    public static void onExit(Context context) {
        EventTracker.getInstance().flush();
    }

    /** Sends the purchase to the statistics server at once, for the server to verify. */
    public static void verifyPurchase(PurchaseInfo purchaseInfo) {
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a null field into the text null rather than leaving the key out.
        params.put("order_id", String.valueOf(purchaseInfo.orderId));
        params.put("sku", String.valueOf(purchaseInfo.sku));
        params.put("token", String.valueOf(purchaseInfo.token));
        params.put("payload", String.valueOf(purchaseInfo.developerPayload));
        // In millionths of the currency unit: 990000 means a price of 0.99.
        params.put("price_micros", String.valueOf(purchaseInfo.priceAmountMicros));
        params.put("currency", String.valueOf(purchaseInfo.priceCurrencyCode));
        // Sent directly rather than batched, and the queued batch is left as it is.
        EventTracker.getInstance().trackEvent("purchase_info", params, true);
    }
}
