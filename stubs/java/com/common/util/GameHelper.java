// Stand-in for the Play Games sign-in helper: its client connects in onStart and disconnects in onStop.
package com.common.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 0x01;
    static final int RC_RESOLVE = 9001;

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;

    public GameHelper(Activity activity, int clients) {
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        connect();
    }

    public void onStop() {
        apiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void beginUserInitiatedSignIn() {
        connect();
    }

    /** A sign-in resolution that came back OK connects the client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_RESOLVE && resultCode == Activity.RESULT_OK) {
            connect();
        }
    }

    private void connect() {
        apiClient.connect();
        // Reports sign-in success at once, unlike GameHelper, which waits until the client
        // connects.
        listener.onSignInSucceeded();
    }
}
