package ads;

import com.norbelor.sdk.HolaAnalysis;

import java.util.HashMap;

/** Ad events forwarded to HolaAnalysis, logged under their category (show, click, ...). */
public class HolaAdStatistics {
    public static void sendEvent(String adid, String adType, String channel, String category, String title) {
        HashMap<String, String> info = new HashMap<>();
        info.put("adid", adid);
        info.put("adtype", adType);
        info.put("channel", channel);
        info.put("title", title);
        // The category is the event name. HashMap accepts nulls, so a null argument is passed on
        // as a null entry.
        HolaAnalysis.log(category, info);
    }
}
