/*
 * Stores the title, description, icon, music URL and result listener given at construction. When a
 * share board reports a click, onclick passes them with the chosen SHARE_MEDIA to
 * UmengManagerUtils.shareMusicToPlatform. The values are final, so one instance always shares the
 * same track.
 */
package com.norlerio.snowUtils;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

final class ShareMusicListener implements ShareBoardlistener {
    final String strShareTitle;
    final String strShareDesc;
    final String strShareIcon;
    final String strMusicURL;
    final Activity activity;
    final UMShareListener umShareListener;

    ShareMusicListener(Activity activity, String strTitle, String strDesc, String strIcon, String strMusicURL, UMShareListener umListener){
        this.activity = activity;
        strShareTitle = strTitle;
        strShareDesc = strDesc;
        strShareIcon = strIcon;
        this.strMusicURL = strMusicURL;
        umShareListener = umListener;
    }
    /**
     * The SnsPlatform argument is unused; the platform comes only from share_media.
     */
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        UmengManagerUtils.shareMusicToPlatform(activity,share_media, strShareTitle, strShareDesc,strShareIcon,strMusicURL, umShareListener);
    }
}
