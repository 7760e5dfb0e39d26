package com.norbelor.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All methods are empty or return constants, and no state is kept between calls.
 */
public class HolaAnalysis
{
    /**
     * init
     * @param context 
     * @param appName
     * @param appKey
     * 
     */
    public static void init( Context context,  String appName,  String appKey){};
    
    /**
     * return current user id
     * @return string user id
     */
    public static  String getUserId(){ return "";};

    /**
     * The context is ignored; the result is the same empty string.
     */
    @Deprecated
    public static  String getUserId( Context context)
    {
        return getUserId();
    }

    /**
     * Always returns an empty string.
     */
    public static  String getProductId(){ return ""; };

    /**
     * The listener is not stored, so unregistering it has no effect either.
     */
    public static void registGetUserIdListener( GetUerIdListener uidCallback){};
    /**
     * unregister get user id listener
     */
    public static void unregistGetUserIdListener( GetUerIdListener uidCallback)
    {};

    public static void log( String category)
    { };

    public static void log( String category,  String json)
    { };

    public static void log( String category,  List info)
    { };

    /**
     * log analytic data
     * @param category key of map
     * @param info value of map depending on key
     */
    public static void log( String category,  Map info)
    { };

    @Deprecated
    public static void log( Context context,  String category)
    { };

    @Deprecated
    public static void log( Context context,  String category,  String json)
    { };

    @Deprecated
    public static void log( Context context,  String category,  List info)
    { };

    @Deprecated
    public static void log( Context context,  String category,  Map info)
    { };

    //set global extra params
    public static void setExtra( Map info) 
    { };

    @Deprecated
    public static void setExtra( Context context,  Map info) 
    { };
    
    /**
     * Returns a new empty map on each call, so setExtra values never appear here.
     */
    public static Map getExtraMap()
    {return new HashMap();};
    
    public static void clearExtra(){};
    
    public static void count( String category)
    {};

    /**
     * The context overload is not deprecated, yet behaves like count(category).
     */
    public static void count( Context context,  String category)
    {};
}
