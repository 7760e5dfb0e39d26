package ads;

import java.security.MessageDigest;

/** Turns ids into a one-way form (SHA-256, lower-case hex) before they leave the device. */
public class DeviceIdProvider {
    public static String encode(String id) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(id.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte, so the result is always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            AdLogger.logError("DeviceIdProvider cannot encode", e);
            return "";
        }
    }
}
