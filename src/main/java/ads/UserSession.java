package ads;

import java.util.UUID;

/** The user of this install: an id made once at random and kept in the disk cache as "_uid". */
public class UserSession {
    private static String userId;

    public static synchronized String getUserId() {
        if (userId == null) {
            // The cached id is read once and then kept in memory.
            userId = AppContext.cache != null ? AppContext.cache.getString("_uid", null) : null;
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                // Without a cache the id lasts only for this process, and the next start makes a
                // new one.
                if (AppContext.cache != null) {
                    AppContext.cache.putObject("_uid", userId);
                }
            }
        }
        return userId;
    }
}
