package ads;

import android.content.Context;
import android.content.res.AssetManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Reads the registry's config, the asset sdk_config.json. */
public final class ConfigAsset {
    public static final String NAME = "sdk_config.json";

    private ConfigAsset() {
    }

    /** Needs a context; an asset that cannot be read gives an empty config. */
    public static JSONObject read(Context context) {
        AssetManager assets = context.getAssets();
        // try-with-resources closes the asset stream whether the read succeeds or fails.
        try (InputStream in = assets.open(NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoded only once every byte is in, so a multi-byte UTF-8 character split across two
            // 4096-byte reads stays whole.
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            AdLogger.logError("cannot read " + NAME, e);
            return new JSONObject();
        }
    }
}
