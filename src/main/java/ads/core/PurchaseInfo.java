/*
 * An immutable value passed to AnalyticsController.verifyPurchase, which turns each field into a
 * string parameter.
 */
package ads.core;

/** A finished purchase, as the billing flow reports it for verification. */
public class PurchaseInfo {
    public final String orderId;
    public final String sku;
    public final String token;
    public final String developerPayload;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;

    /**
     * Fields are stored as given; a null string is allowed and becomes "null" when verifyPurchase
     * converts it with String.valueOf.
     */
    public PurchaseInfo(String orderId, String sku, String token, String developerPayload, long priceAmountMicros, String priceCurrencyCode) {
        this.orderId = orderId;
        this.sku = sku;
        this.token = token;
        this.developerPayload = developerPayload;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
