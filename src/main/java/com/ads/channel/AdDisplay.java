package com.ads.channel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.android.core.ads.model.AdSlotConfig;

/**
 * An ad on screen over the game's activity: a full-screen dialog, or a banner along the bottom of
 * the activity's content. closeAd takes it down and tells its channel manager.
 */
public class AdDisplay {
    private final ChannelManager manager;
    private final AdSlotConfig.AdType adType;
    private final View view;
    private final Dialog dialog;
    /**
     * dismiss() below fires the dialog's dismiss listener, which calls closeAd again. The flag is
     * set first, so the second call returns and onAdClosed runs once.
     */
    private boolean closed = false;

    public AdDisplay(ChannelManager manager, AdSlotConfig.AdType adType, Activity activity, View view, int width) {
        this.manager = manager;
        this.adType = adType;
        this.view = view;
        if (adType == AdSlotConfig.AdType.Banner) {
            dialog = null;
            // The banner goes into the activity's content FrameLayout, at the bottom centre. The
            // width is pixels or a LayoutParams constant such as MATCH_PARENT.
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(view);
            // Closing the dialog some other way (the back key) closes the ad too.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    closeAd();
                }
            });
            dialog.show();
        }
    }

    public void closeAd() {
        if (closed) {
            return;
        }
        closed = true;
        if (dialog != null) {
            dialog.dismiss();
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        manager.onAdClosed(adType, this);
    }
}
