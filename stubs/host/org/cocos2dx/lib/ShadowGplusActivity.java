// Stand-in for the game's native (C++) side: receives GplusActivity's native calls and prints each as one line.
package org.cocos2dx.lib;

import com.norlerio.snowUtils.GplusActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(GplusActivity.class)
public class ShadowGplusActivity extends ShadowActivity {
    /** Every native call so far, as printed. */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void WatchedVedio(boolean success) {
        received("WatchedVedio(" + success + ")");
    }

    @Implementation
    protected static void AdShowed() {
        received("AdShowed()");
    }

    @Implementation
    protected static void SendStuff(String sku, boolean res) {
        received("SendStuff(\"" + sku + "\", " + res + ")");
    }

    @Implementation
    protected static void shareResult(boolean success) {
        received("shareResult(" + success + ")");
    }

    private static void received(String call) {
        calls.add(call);
        System.out.println("native: " + call);
    }
}
