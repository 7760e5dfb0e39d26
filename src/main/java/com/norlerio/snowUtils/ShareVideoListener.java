/*
 * Captures the title, description, icon, video URL and result listener at construction. When a
 * share board reports a click, onclick sends them with the chosen SHARE_MEDIA to
 * UmengManagerUtils.shareVideoToPlatform. All fields are final, so sharing another video needs a
 * new instance.
 */
package com.norlerio.snowUtils;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class ShareVideoListener implements ShareBoardlistener {
    final String strShareTitle;
    final String strShareDesc;
    final String strShareIcon;
    final String strVideoURL;
    final Activity activity;
    final UMShareListener umShareListener;

    ShareVideoListener(Activity activity, String strTitle, String strDesc, String strIcon, String strVideoURL, UMShareListener umListener){
        this.activity = activity;
        strShareTitle = strTitle;
        strShareDesc = strDesc;
        strShareIcon = strIcon;
        this.strVideoURL = strVideoURL;
        umShareListener = umListener;
    }
    /**
     * The SnsPlatform argument is ignored; the target platform comes from share_media.
     */
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        UmengManagerUtils.shareVideoToPlatform(activity,share_media, strShareTitle, strShareDesc,strShareIcon,strVideoURL, umShareListener);
    }
}
