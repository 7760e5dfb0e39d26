// Stand-in for the in-app billing helper's purchase record.
package com.common.util;

/**
 * Holds a purchase record whose token is "token." plus the order id, so order GPA.1 gets
 * token.GPA.1.
 */
public class Purchase {
    final String sku;
    final String orderId;
    final String token;
    final String developerPayload;

    Purchase(String sku, String orderId, String developerPayload) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = "token." + orderId;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"developerPayload\":\"" + developerPayload + "\"}";
    }

    /** The stand-in's store signs nothing. */
    public String getSignature() {
        return "";
    }

    public String toString() {
        return "PurchaseInfo(type:inapp):" + getOriginalJson();
    }
}
