package com.norbelor.account;

import android.content.Context;

/**
 * Every login entry point here is an empty static body, so calls have no effect and return
 * nothing; the Context overloads only forward to these.
 */
public class HolaLogin
{
    /**
     * login with twitter account, app need to get twitter user info and user sign
     * @param userId user id of twitter account
     * @param timestamp timestamp of oauth sign
     * @param nonce nonce of oauth sign
     * @param userSign user sign of twitter
     */
    public static void twitterLogin( String userId, long timestamp, String nonce, String userSign ){};

    /**
     * Kept for older callers; the context argument is ignored and the remaining arguments are
     * passed through unchanged.
     */
    @Deprecated
    public static void twitterLogin( Context context, String userId, long timestamp, String nonce, String userSign )
    {
        twitterLogin(userId, timestamp, nonce, userSign);
    }
    
    /**
     * login as guest
     * @param string the guest id which is exists on client
     */
    public static void guestLogin(String string){};

    /**
     * The context is dropped; only the guest id reaches guestLogin.
     */
    @Deprecated
    public static void guestLogin(Context context, String string)
    {
        guestLogin(string);
    }

    /**
     * login with facebook account, app need to get facebook login info and user sign
     * @param userId user id of facebook account
     * @param token access token of facebook account
     * @param userSign user defined sign
     */
    public static void facebookLogin( String userId, String token, String userSign ){};

    /**
     * Forwards without the context, in the same argument order as the three-argument form.
     */
    @Deprecated
    public static void facebookLogin( Context context, String userId, String token, String userSign )
    {
        facebookLogin(userId, token, userSign);
    }
    
    /**
     * login through the portal
     * @param userId user id
     * @param guestId guest id
     */
    public static void portalLogin( String userId, String guestId ){};

    /**
     * Ignores the context and delegates to portalLogin with both ids.
     */
    @Deprecated
    public static void portalLogin( Context context, String userId, String guestId )
    {
        portalLogin(userId, guestId);
    }
}
