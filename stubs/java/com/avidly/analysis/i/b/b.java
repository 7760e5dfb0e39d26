// Stand-in for the analytics core's key/value store (its obfuscated name kept as called), on SharedPreferences.
package com.avidly.analysis.i.b;

import android.content.Context;
import android.content.SharedPreferences;

public class b {
    private static SharedPreferences preferences() {
        return com.avidly.analysis.d.a.P().getContext().getSharedPreferences("analysis", Context.MODE_PRIVATE);
    }

    public static void g(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }
}
