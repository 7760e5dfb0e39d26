/*
 * Checks DebugLog.detectTestDevice, which sets the static debugEnabled flag from the device's
 * Android ID or from a marker file on external storage.
 */
package com.adsdk.android.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The flag is reset first so each result reflects only this call; the ID is written into
     * Robolectric's secure settings.
     */
    private boolean detect(String androidId) {
        DebugLog.debugEnabled = false;
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        DebugLog.detectTestDevice(context);
        return DebugLog.debugEnabled;
    }

    @Test
    public void aListedDeviceIdOrTheMarkerFileTurnsDebuggingOn() throws Exception {
        // A listed ID turns debugging on; another ID or null does not. Once the marker file
        // exists, even the unlisted ID turns it on, so the file is deleted at the end.
        assertTrue(detect("655e42234ecf580e"));
        assertFalse(detect("0123456789abcdef"));
        assertFalse(detect(null));
        File marker = new File(Environment.getExternalStorageDirectory(), ".aa/aa/aa/aaa.txt");
        marker.getParentFile().mkdirs();
        marker.createNewFile();
        assertTrue(detect("0123456789abcdef"));
        marker.delete();
    }
}
