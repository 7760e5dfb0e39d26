// Stand-in for the in-app billing helper: answers unpaid (no product, no purchase, a purchase flow fails) unless a test's addProduct or setPaid says otherwise.
package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every callback is posted to the main looper, so listeners run after the call returns. Inventory
 * queries, consumes and purchase flows share one in-progress flag, so starting another before the
 * first one's posted callback has run throws. The store maps are static: every instance shares
 * them, and they persist until reset.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /** The store: products listed, and SKUs paid for and not yet consumed. */
    static final Map<String, SkuDetails> products = new HashMap<>();
    static final Map<String, Purchase> paid = new HashMap<>();
    static int orders;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String asyncOperation;
    private int purchaseRequestCode = -1;

    /** For tests: the store lists this product. */
    public static void addProduct(String sku, long priceAmountMicros, String priceCurrencyCode) {
        products.put(sku, new SkuDetails(sku, priceAmountMicros, priceCurrencyCode));
    }

    /** For tests: the user has paid for this SKU (owned until consumed; a purchase flow for it succeeds). */
    public static void setPaid(String sku) {
        paid.put(sku, new Purchase(sku, "GPA." + (++orders), ""));
    }

    /** For tests: an empty store again. */
    public static void reset() {
        products.clear();
        paid.clear();
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        handler.post(() -> {
            Inventory inventory = new Inventory();
            inventory.skuDetails.putAll(products);
            inventory.purchases.putAll(paid);
            flagEndAsync();
            listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(false, null, null, listener);
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        handler.post(() -> {
            boolean owned = paid.remove(purchase.getSku()) != null;
            flagEndAsync();
            listener.onConsumeFinished(purchase, owned
                    ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                    : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku()));
        });
    }

    /**
     * Unlike the real helper, this never starts the activity. It reports through the posted
     * runnable rather than through handleActivityResult. A SKU already in paid gets a fresh record
     * with the next order id.
     */
    public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, final String extraData) throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        purchaseRequestCode = requestCode;
        handler.post(() -> {
            purchaseRequestCode = -1;
            flagEndAsync();
            if (paid.containsKey(sku)) {
                Purchase purchase = new Purchase(sku, "GPA." + (++orders), extraData);
                paid.put(sku, purchase);
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } else {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Item unavailable: " + sku), null);
            }
        });
    }

    /** True when the result belongs to the purchase flow in progress. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the real helper, this neither reads the intent nor calls the purchase listener.
        return requestCode == purchaseRequestCode;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    private void flagEndAsync() {
        asyncOperation = null;
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }
}
