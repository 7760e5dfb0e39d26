/*
 * Captures the title, description, icon, image and result listener once, at construction, so a
 * share board can use them later. When the board reports a click, onclick passes them with the
 * chosen SHARE_MEDIA to UmengManagerUtils.shareImageToPlatform. The fields are final, so each
 * instance always shares the same content.
 */
package com.norlerio.snowUtils;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class ShareImageListener implements ShareBoardlistener {
    final String strShareTitle;
    final String strShareDesc;
    final String strShareIcon;
    final String strShareImage;
    final Activity activity;
    final UMShareListener umShareListener;

    ShareImageListener(Activity activity, String strTitle, String strDesc, String strIcon, String strImage, UMShareListener umListener){
        this.activity = activity;
        strShareTitle = strTitle;
        strShareDesc = strDesc;
        strShareIcon = strIcon;
        strShareImage = strImage;
        umShareListener = umListener;
    }
    /**
     * The SnsPlatform argument is ignored; only share_media decides which platform the stored
     * image goes to.
     */
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        UmengManagerUtils.shareImageToPlatform(activity,share_media, strShareTitle,strShareDesc,strShareIcon,strShareImage, umShareListener);

    }
}
