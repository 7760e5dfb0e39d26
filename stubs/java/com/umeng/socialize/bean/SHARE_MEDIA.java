// Stand-in for Umeng's share-target platform (type only).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
