// Stand-in for the billing library's helper singleton: onDestroy releases the instance.
package com.common.util;

public class GooglePlayBillingUtil {
    private static GooglePlayBillingUtil instance;

    public static GooglePlayBillingUtil getInstance() {
        if (instance == null) {
            instance = new GooglePlayBillingUtil();
        }
        return instance;
    }

    public void onDestroy() {
        instance = null;
    }
}
