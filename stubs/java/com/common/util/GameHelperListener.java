// Stand-in for the Play Games sign-in helper's listener.
package com.common.util;

public interface GameHelperListener {
    void onSignInFailed();

    void onSignInSucceeded();
}
