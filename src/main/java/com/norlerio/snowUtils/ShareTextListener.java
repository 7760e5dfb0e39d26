/*
 * Keeps one text and a result listener from construction. When a share board item is clicked,
 * onclick passes them with the chosen SHARE_MEDIA to UmengManagerUtils.shareTextToPlatform.
 */
package com.norlerio.snowUtils;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class ShareTextListener implements ShareBoardlistener {
    final String strShareText;
    final Activity activity;
    final UMShareListener umShareListener;
    ShareTextListener(Activity activity, String strText, UMShareListener umListener){
        this.activity = activity;
        strShareText = strText;
        umShareListener = umListener;
    }
    /**
     * share_media alone selects the target; the SnsPlatform argument is not read.
     */
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        UmengManagerUtils.shareTextToPlatform(activity, share_media, strShareText, umShareListener);
    }
}
