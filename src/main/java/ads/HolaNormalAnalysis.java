package ads;

import com.norbelor.sdk.HolaAnalysis;

import java.util.HashMap;

/** The app's own logs (open-app codes and the login), forwarded to HolaAnalysis. */
public class HolaNormalAnalysis {
    public static void log(String code) {
        HolaAnalysis.log(code);
    }

    public static void login(HashMap<String, String> params) {
        // Logged under the fixed event name login, with the params as given.
        HolaAnalysis.log("login", params);
    }
}
