package com.ads.sdk.base.channel.install;

/**
 * One install record: its type (1 is a launch), the local date and the time in milliseconds.
 */
public class InstallInfo {
    /**
     * Only 1 has a meaning here (a launch); any other value is sent on unchanged.
     */
    private int type;
    private String date;
    private long timestamp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
