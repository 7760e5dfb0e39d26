package com.norbelor.sdk;

/**
 * Registered through HolaAnalysis, which stores nothing here, so onSuccess is never called by the
 * shown code.
 */
public interface GetUerIdListener
{

    /**
     * get user id callback
     * @param uid user id
     */
    void onSuccess(String uid);
}
