/*
 * Names each supported ad channel by its lowercase string and maps it to the ChannelManager
 * singleton that serves it. facebook, admob and unity have their own managers, while every other
 * type, Null included, falls back to DefaultChannel.
 */
package com.ads.channel;

import com.ads.sdk.core.manager.channel.admob.AdmobChannel;
import com.ads.sdk.core.manager.channel.facebook.FacebookChannel;
import com.ads.sdk.core.manager.channel.unity.UnityChannel;

import java.util.Locale;

public enum ChannelType {
    Null(""),
    vungle("vungle"),
    unity("unity"),
    sprinkle("sprinkle"),
    facebook("facebook"),
    admob("admob"),
    applovin("applovin"),
    mintegral("mintegral"),
    adcolony("adcolony"),
    mopub("mopub");

    private String _name = "";

    ChannelType(String name) {
        this._name = name;
    }

    public ChannelManager Manager() {
        ChannelManager manager;
        switch (this) {
            case facebook:
                manager = FacebookChannel.getInstance();
                break;
            case admob:
                manager = AdmobChannel.getInstance();
                break;
            case unity:
                manager = UnityChannel.getInstance();
                break;
            default:
                manager = DefaultChannel.getInstance();
                break;
        }
        return manager;
    }

    public String GetName() {
        return this._name;
    }

    public static ChannelType ParseType(String cn) {
        ChannelType result = ChannelType.Null;
        try {
            // Input is lower-cased because every constant except Null is spelled in lower case; a
            // null or unmatched string prints a stack trace and yields Null.
            result = ChannelType.valueOf(cn.toLowerCase(Locale.getDefault()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
