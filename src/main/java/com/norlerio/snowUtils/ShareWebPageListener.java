/*
 * Holds the title, description, icon, web page URL and result listener passed at construction.
 * When a share board item is clicked, onclick hands them with the chosen SHARE_MEDIA to
 * UmengManagerUtils.shareWebPageToPlatform. The fields are final, so each instance shares one
 * fixed page.
 */
package com.norlerio.snowUtils;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class ShareWebPageListener implements ShareBoardlistener {
    final String strShareTitle;
    final String strShareDesc;
    final String strShareIcon;
    final String strWebPageURL;
    final Activity activity;
    final UMShareListener umShareListener;

    ShareWebPageListener(Activity activity, String strTitle, String strDesc, String strIcon, String strWebPageURL, UMShareListener umListener){
        this.activity = activity;
        strShareTitle = strTitle;
        strShareDesc = strDesc;
        strShareIcon = strIcon;
        this.strWebPageURL = strWebPageURL;
        umShareListener = umListener;
    }
    /**
     * Only share_media picks the platform; the SnsPlatform argument is not read.
     */
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        UmengManagerUtils.shareWebPageToPlatform(activity,share_media, strShareTitle, strShareDesc,strShareIcon,strWebPageURL, umShareListener);
    }
}
