/*
 * Payment logging for orders, in plain and server-signed forms; every overload returns true
 * without reading its arguments, so callers always see success and nothing is recorded.
 */
package com.norbelor.pay;

import android.content.Context;

public class HolaPay
{
    public static boolean logPayment( String orderId, String paymentType, String serverExtraToken)
    {return true;};
    
    public static boolean logPaymentWithServer( String orderId, String paymentType, String serverExtraToken, String paymentSignToken ) 
    {return true;};

    /**
     * These Context overloads ignore the Context and return true directly instead of forwarding to
     * the plain overloads.
     */
    @Deprecated
    public static boolean logPayment(Context context, String orderId, String paymentType, String serverExtraToken)
    {return true;};
    @Deprecated
    public static boolean logPayment(Context context, String orderId, String paymentType, String serverExtraToken, String paymentSignToken)
    {return true;};
    @Deprecated
    public static boolean logPaymentWithServer(Context context, String orderId, String paymentType, String serverExtraToken, String paymentSignToken) 
    {return true;};
}
