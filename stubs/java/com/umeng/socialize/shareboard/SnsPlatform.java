// Stand-in for Umeng's share-board platform entry (type only).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
