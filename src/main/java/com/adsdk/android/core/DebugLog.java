/*
 * Turns debug logging on or off with one static flag. detectTestDevice sets it when a marker file
 * exists under external storage, or when the device's ANDROID_ID is in a fixed set. The three
 * message methods write at error level under tag "Logger" only while the flag is on, and
 * logException also prints stack traces when it is off.
 */
package com.adsdk.android.core;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import java.io.File;

/**
 * 调试信息
 *
 */

public class DebugLog {
    /**
     * Starts false, and in this class only detectTestDevice changes it, so logging stays silent
     * until that method has run on a matching device.
     */
    public static boolean debugEnabled = false;

    /**
     * Checks the marker file first and reads ANDROID_ID only when the file check left the flag
     * off; an exception in either step sets the flag back to false.
     */
    public static void detectTestDevice(Context appContext) {
        try {
            String markerFilePath = Environment.getExternalStorageDirectory().getPath() + "/.aa/aa/aa/aaa.txt";
            File markerFile = new File(markerFilePath);
            if (markerFile.exists()) {
                debugEnabled = true;
            }
        } catch (Exception e) {
            debugEnabled = false;
        }

        if (!debugEnabled) {
            try {
                String android_id = Settings.Secure.getString(appContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // A null ANDROID_ID makes equals throw, and the catch below then leaves debugging
                // off.
                if (android_id.equals("853c6c49e56aefbb")) {
                    debugEnabled = true;
                } else if (android_id.equals("de10743cb9b31f0b")) {
                    debugEnabled = true;
                } else if (android_id.equals("3f716486a5095bf8")) {
                    debugEnabled = true;
                } else if (android_id.equals("1dbf13b118d6069c")) {
                    debugEnabled = true;
                } else if (android_id.equals("7ec0ca2583f5451b")) {
                    debugEnabled = true;
                } else if (android_id.equals("56ba96b1b278e6ad")) {
                    debugEnabled = true;
                } else if (android_id.equals("326c9e8d1503bf28")) {
                    debugEnabled = true;

                } else if (android_id.equals("1fb1e79b68212ba2")) {
                    debugEnabled = true;
                } else if (android_id.equals("4d98a961e5b088cb")) {
                    debugEnabled = true;
                } else if (android_id.equals("bbefbd32d8743f40")) {
                    debugEnabled = true;
                } else if (android_id.equals("655e42234ecf580e")) {
                    debugEnabled = true;
                }

            } catch (Exception e) {
                debugEnabled = false;
            }
        }
    }

    public static void logMessage(String message) {
        if (debugEnabled) {
            Log.e("Logger", message);
        }
    }

    public static void logNote(String note) {
        if (debugEnabled) {
            Log.e("Logger", note);
        }
    }

    public static void logLine(String line) {
        if (debugEnabled) {
            Log.e("Logger", line);
        }
    }

    /**
     * Acts only on a non-null exception with a stack trace. With debugging on and a null message
     * it returns early, so nothing is logged or printed. With debugging off, the trace still goes
     * to standard error.
     */
    public static void logException(Exception ex) {
        if (ex != null && ex.getStackTrace() != null) {
            if (debugEnabled) {
                if (ex.getMessage() == null) return;
                Log.e("Logger", ex.getMessage());
                Log.e("Logger", Log.getStackTraceString(ex));
            }

            ex.printStackTrace();
        }
    }

}
