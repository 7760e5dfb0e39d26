// Stand-in for the in-app billing helper's product details: price in micros and currency.
package com.common.util;

/**
 * Holds a product's price in micros and its currency code, which toString prints as JSON-like
 * text.
 */
public class SkuDetails {
    final String sku;
    final long priceAmountMicros;
    final String priceCurrencyCode;

    SkuDetails(String sku, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String toString() {
        return "SkuDetails:{\"productId\":\"" + sku + "\",\"price_amount_micros\":" + priceAmountMicros
                + ",\"price_currency_code\":\"" + priceCurrencyCode + "\"}";
    }
}
