/*
 * Forwards share outcomes to the native shareResult: success reports true, and an error or a
 * cancel reports false. onStart only logs.
 */
package com.norlerio.snowUtils;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    /**
     * Used only for debug output through showDebug; the result goes to the static native method.
     */
    final GplusActivity activity;

    ShareResultListener(GplusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.d("GplusActivity","===========================>onStart");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.d("GplusActivity","===========================>onResult");
        activity.showDebug("share onSuccess");
        GplusActivity.shareResult(true);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.d("GplusActivity","===========================>onError");
        activity.showDebug("share onError" + throwable);
        GplusActivity.shareResult(false);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.d("GplusActivity","===========================>onCancel");
        activity.showDebug("share onCancel");
        GplusActivity.shareResult(false);
    }
}
