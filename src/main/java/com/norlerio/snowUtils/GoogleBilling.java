/*
 * Drives in-app purchases through IabHelper and reports outcomes to the game via
 * GplusActivity.SendStuff, whose second argument is true on the setup/restore path and false on
 * the buy path. The constructor starts setup; on success it queries the inventory with item
 * details, and mGotInventoryListener keeps that inventory and consumes the first owned listed item
 * through mQueryConsumeFinished. buyStuff launches a purchase, mPurchaseFinishedListener consumes
 * it, and mConsumeFinishedListener reports the item, then forwards price data and the signed
 * receipt. A null mIabHelper marks failed setup and is checked by every entry point and callback.
 */
package com.norlerio.snowUtils;

import android.content.Context;
import android.provider.Settings.Secure;

import com.common.util.IabHelper;
import com.common.util.IabHelper.IabAsyncInProgressException;
import com.common.util.IabHelper.OnConsumeFinishedListener;
import com.common.util.IabHelper.OnIabPurchaseFinishedListener;
import com.common.util.IabHelper.OnIabSetupFinishedListener;
import com.common.util.IabHelper.QueryInventoryFinishedListener;
import com.common.util.IabResult;
import com.common.util.Inventory;
import com.common.util.Purchase;
import com.common.util.SkuDetails;
import com.norbelor.pay.HolaPay;
import com.zenretec.lib.SDKAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GoogleBilling {
    /**
     * Null until an inventory query succeeds; getPrice, getCurrencyCode and the buy-path consume
     * callback fall back or skip the extra reporting while it is null.
     */
    Inventory m_inventory;
    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Set to null when setup fails; after that restore reports an empty id, buyStuff does nothing,
     * and callbacks report an empty id or, on the restore consume path, nothing.
     */
    public IabHelper mIabHelper;
    /**
     * Application context, so the helper and the Android ID lookup do not hold on to the activity.
     */
    Context mContext;
    /**
     * The constructor casts its context to this type, so it must be given a GplusActivity or the
     * cast throws; the purchase flow is launched from it.
     */
    GplusActivity mActivity;
    int mCurSku = 0;
    /**
     * Serves both the query started after setup and restore(); a cleared helper or failed query
     * reports an empty id with the restore flag, and a success that finds no owned listed item
     * reports nothing.
     */
    QueryInventoryFinishedListener mGotInventoryListener = new QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            GoogleBilling.this.showDebug("QueryInventoryFinishedListener");
            if (GoogleBilling.this.mIabHelper == null) {
                GplusActivity.SendStuff("", true);
            } else if (result.isFailure()) {
                GoogleBilling.this.showDebug("Failed to query inventory: " + result);
                GplusActivity.SendStuff("", true);
            } else {
                GoogleBilling.this.m_inventory = inventory;
                GoogleBilling.this.showDebug(" inventory " + GoogleBilling.this.m_inventory.getSkuDetails("g7_spaa1701090.noads.099"));
                GoogleBilling.this.showDebug("Query inventory was successful. ");
                // Same twenty ids as the constructor's query list; an owned item whose id is
                // missing here is never consumed on this path.
                String[] _skus = new String[]{"g7_spaa1701090.coins3000.199", "g7_spaa1701061.coins7500.499", "g7_spaa1701061.coins16500.999", "g7_spaa1701061.coins34500.1999", "g7_spaa1701061.coins90000.4999", "g7_spaa1701061.startergift.399", "g7_spaa1701061.challenge.299", "g7_spaa1701061.weekly01.199", "g7_spaa1701061.weekly02.299", "g7_spaa1701061.weekly03.499", "g7_spaa1701061.weekly04.499", "g7_spaa1701061.weekly05.699", "g7_spaa1701061.weekly06.999", "g7_spaa1701061.starterlimit.099", "g7_spaa1701061.challenge2.199", "g7_spaa1701061.christmas.999", "g7_spaa1701090.noads.099", "g7_spaa1701090.1redpack.099", "g7_spaa1701090.6redpack.499", "g7_spaa1701090.newyearpack.999"};
                // Stops at the first owned item: its consume is started and the method returns, so
                // with several owned items only one is handled per query.
                for (int i = 0; i < _skus.length; i++) {
                    Purchase _purchase = inventory.getPurchase(_skus[i]);
                    if (_purchase != null && GoogleBilling.this.verifyDeveloperPayload(_purchase)) {
                        GoogleBilling.this.showDebug("We have stuff " + _purchase.getSku() + " Consuming it.");
                        try {
                            GoogleBilling.this.mIabHelper.consumeAsync(inventory.getPurchase(_purchase.getSku()), GoogleBilling.this.mQueryConsumeFinished);
                            return;
                        } catch (IabAsyncInProgressException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
        }
    };
    /**
     * Result of a restore-path consume: reports the consumed id on success and an empty id on
     * failure, both with the restore flag; if the helper was cleared meanwhile, nothing is
     * reported.
     */
    OnConsumeFinishedListener mQueryConsumeFinished = new OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            GoogleBilling.this.showDebug("mQueryConsumeFinished finished. Purchase: " + purchase + ", result: " + result);
            if (GoogleBilling.this.mIabHelper != null) {
                if (result.isSuccess()) {
                    GplusActivity.SendStuff(purchase.getSku(), true);
                } else {
                    GplusActivity.SendStuff("", true);
                }
            }
        }
    };
    /**
     * Result of a buy-path consume. On success the game hears the id first, so the verification
     * and logging below run after the item is granted and cannot hold it back.
     */
    OnConsumeFinishedListener mConsumeFinishedListener = new OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            GoogleBilling.this.showDebug("Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (GoogleBilling.this.mIabHelper == null) {
                GplusActivity.SendStuff("", false);
            } else if (result.isSuccess()) {
                GoogleBilling.this.showDebug(purchase.getSku());
                GoogleBilling.this.showDebug("in sku same ");
                GplusActivity.SendStuff(purchase.getSku(), false);
                // Verification needs the price from item details, so it is skipped when no
                // inventory has loaded or the id was not in the queried list.
                if (GoogleBilling.this.m_inventory != null) {
                    SkuDetails _skuDetail = GoogleBilling.this.m_inventory.getSkuDetails(purchase.getSku());
                    if (_skuDetail != null) {
                        // Price goes through in micros as stored, e.g. 990000 for 0.99, together
                        // with its currency code.
                        SDKAgent.verifyPurchase(purchase.getOrderId(), purchase.getSku(), purchase.getToken(), purchase.getDeveloperPayload(), _skuDetail.getPriceAmountMicros(), _skuDetail.getPriceCurrencyCode());
                    }
                }
                // The device's Android ID is passed along with the receipt JSON and its signature
                // to the payment log call.
                String m_szAndroidID = Secure.getString(GoogleBilling.this.mContext.getContentResolver(), Secure.ANDROID_ID);
                HolaPay.logPayment(m_szAndroidID, purchase.getOriginalJson(), purchase.getSignature());
            } else {
                GplusActivity.SendStuff("", false);
                GoogleBilling.this.showDebug("buyStuff OnConsumeFinishedListener  failed");
            }
        }
    };
    /**
     * Result of launchPurchaseFlow: failure or a cleared helper reports an empty id with the buy
     * flag; success moves on to consuming the item, and the report then comes from
     * mConsumeFinishedListener.
     */
    OnIabPurchaseFinishedListener mPurchaseFinishedListener = new OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            GoogleBilling.this.showDebug("Purchase finished: " + result + ", purchase: " + purchase);
            if (GoogleBilling.this.mIabHelper == null) {
                GplusActivity.SendStuff("", false);
            } else if (result.isFailure()) {
                GplusActivity.SendStuff("", false);
            } else if (GoogleBilling.this.verifyDeveloperPayload(purchase)) {
                try {
                    GoogleBilling.this.mIabHelper.consumeAsync(purchase, GoogleBilling.this.mConsumeFinishedListener);
                } catch (IabAsyncInProgressException e) {
                    GoogleBilling.this.showDebug("buyStuff OnIabPurchaseFinishedListener consumeAsync failed");
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Returns "NONE" when no inventory has loaded or the id has no details in it.
     */
    public String getCurrencyCode(String _sku) {
        if (this.m_inventory != null) {
            SkuDetails _detail = this.m_inventory.getSkuDetails(_sku);
            if (_detail != null) {
                return _detail.getPriceCurrencyCode();
            }
        }
        return "NONE";
    }

    /**
     * Price as a decimal string from the item's micros, e.g. 4990000 / 1000000 gives "4.99";
     * without inventory or details it returns the default as "0.99".
     */
    public String getPrice(String _sku) {
        float _price = 0.99f;
        if (this.m_inventory != null) {
            SkuDetails _detail = this.m_inventory.getSkuDetails(_sku);
            if (_detail != null) {
                _price = _detail.getPriceAmountMicros() / 1000000.0f;
            }
        }
        return String.valueOf(_price);
    }

    /**
     * Setup runs asynchronously, so m_inventory stays null and prices fall back to defaults until
     * setup and the first query both finish; mIabHelper exists at once but is cleared if setup
     * fails.
     */
    public GoogleBilling(Context ctx) {
        this.mActivity = (GplusActivity) ctx;
        this.mContext = ctx.getApplicationContext();
        this.mIabHelper = new IabHelper(this.mContext, this.base64EncodedPublicKey);
        showDebug("Starting setup.");
        this.mIabHelper.startSetup(new OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // Clearing the helper on failure is what sends every later call down its
                // null-helper branch instead of using an unusable helper.
                if (!result.isSuccess()) {
                    GoogleBilling.this.mIabHelper = null;
                } else if (GoogleBilling.this.mIabHelper != null) {
                    GoogleBilling.this.showDebug("Setup successful. Querying inventory.");
                    try {
                        // Details are requested for these ids so getPrice, getCurrencyCode and
                        // purchase verification can read them; keep this list in step with the one
                        // in mGotInventoryListener.
                        List<String> _skusList = new ArrayList();
                        _skusList.add("g7_spaa1701090.coins3000.199");
                        _skusList.add("g7_spaa1701061.coins7500.499");
                        _skusList.add("g7_spaa1701061.coins16500.999");
                        _skusList.add("g7_spaa1701061.coins34500.1999");
                        _skusList.add("g7_spaa1701061.coins90000.4999");
                        _skusList.add("g7_spaa1701061.startergift.399");
                        _skusList.add("g7_spaa1701061.challenge.299");
                        _skusList.add("g7_spaa1701061.weekly01.199");
                        _skusList.add("g7_spaa1701061.weekly02.299");
                        _skusList.add("g7_spaa1701061.weekly03.499");
                        _skusList.add("g7_spaa1701061.weekly04.499");
                        _skusList.add("g7_spaa1701061.weekly05.699");
                        _skusList.add("g7_spaa1701061.weekly06.999");
                        _skusList.add("g7_spaa1701061.starterlimit.099");
                        _skusList.add("g7_spaa1701061.challenge2.199");
                        _skusList.add("g7_spaa1701061.christmas.999");
                        _skusList.add("g7_spaa1701090.noads.099");
                        _skusList.add("g7_spaa1701090.1redpack.099");
                        _skusList.add("g7_spaa1701090.6redpack.499");
                        _skusList.add("g7_spaa1701090.newyearpack.999");
                        GoogleBilling.this.mIabHelper.queryInventoryAsync(true, _skusList, null, GoogleBilling.this.mGotInventoryListener);
                    } catch (IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private String getIdfa(Context context) {
        try {
            Class<?> GooglePlayServicesUtilClass = Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
            Class<?>[] isGooglePlayServicesAvailableParameterTypes = new Class[1];
            isGooglePlayServicesAvailableParameterTypes[0] = Context.class;
            Object result = GooglePlayServicesUtilClass.getMethod("isGooglePlayServicesAvailable", isGooglePlayServicesAvailableParameterTypes).invoke(null, new Object[]{context});
            if (result == null || ((Integer) result).intValue() != 0) {
                return null;
            }
            Class<?> AdvertisingIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Class<?>[] getAdvertisingIdInfoParameterTypes = new Class[1];
            getAdvertisingIdInfoParameterTypes[0] = Context.class;
            Method getAdvertisingIdInfo = AdvertisingIdClientClass.getMethod("getAdvertisingIdInfo", getAdvertisingIdInfoParameterTypes);
            Object googleAdInfo = getAdvertisingIdInfo.invoke(null, new Object[]{context});
            if (googleAdInfo == null) {
                return null;
            }
            Class<?> AdvertisingIdInfoClass = googleAdInfo.getClass();
            Class<?>[] getIdParameterTypes = new Class[0];
            return (String) AdvertisingIdInfoClass.getMethod("getId", getIdParameterTypes).invoke(googleAdInfo, new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }

    public void showDebug(String _info) {
    }

    /**
     * Re-runs the inventory query through mGotInventoryListener so owned items are consumed and
     * reported with the restore flag, and a successful query replaces m_inventory; it reports an
     * empty id at once if setup failed or a query is already running.
     */
    public void restore() {
        if (this.mIabHelper == null) {
            GplusActivity.SendStuff("", true);
            return;
        }
        try {
            showDebug(" Querying inventory.");
            this.mIabHelper.queryInventoryAsync(this.mGotInventoryListener);
        } catch (IabAsyncInProgressException e) {
            showDebug(" Querying inventory failed");
            GplusActivity.SendStuff("", true);
            e.printStackTrace();
        }
    }

    /**
     * Starts the purchase flow for one id with request code 10001 and an empty developer payload;
     * with no helper it returns without any report.
     */
    public void buyStuff(String _skuId) {
        if (this.mIabHelper != null) {
            try {
                this.mIabHelper.launchPurchaseFlow(this.mActivity, _skuId, 10001, this.mPurchaseFinishedListener, "");
            } catch (IabAsyncInProgressException e) {
                e.printStackTrace();
                GplusActivity.SendStuff("", false);
                showDebug("buyStuff launchPurchaseFlow failed");
            }
        }
    }

    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }
}
