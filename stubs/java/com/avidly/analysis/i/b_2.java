// Stand-in for the analytics core's debug log (its obfuscated name kept as called).
package com.avidly.analysis.i;

import android.util.Log;

public class b_2 {
    public static void l(String msg) {
        Log.d("Analysis", msg);
    }
}
