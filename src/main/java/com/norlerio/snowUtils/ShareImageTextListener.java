/*
 * Holds title, description, icon, image, text and result listener fixed at construction. When a
 * share board item is clicked, onclick forwards all six values, in that order, with the chosen
 * SHARE_MEDIA to UmengManagerUtils.shareImageTextToPlatform. Because the fields are final, sharing
 * different content needs a new instance.
 */
package com.norlerio.snowUtils;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class ShareImageTextListener implements ShareBoardlistener {
    final String strShareTitle;
    final String strShareDesc;
    final String strShareIcon;
    final String strShareImage;
    final String strShareText;
    final Activity activity;
    final UMShareListener umShareListener;

    ShareImageTextListener(Activity activity, String strTitle, String strDesc, String strIcon, String strImage, String strText, UMShareListener umListener){
        this.activity = activity;
        strShareTitle = strTitle;
        strShareDesc = strDesc;
        strShareIcon = strIcon;
        strShareImage = strImage;
        strShareText = strText;
        umShareListener = umListener;
    }
    /**
     * Only share_media is used to pick the target; the SnsPlatform argument is not read.
     */
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        UmengManagerUtils.shareImageTextToPlatform(activity,share_media,strShareTitle, strShareDesc,strShareIcon, strShareImage, strShareText,umShareListener);
    }
}
