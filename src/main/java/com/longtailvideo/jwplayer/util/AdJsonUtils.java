/*
 * Reads ad settings out of JSON objects, falling back to fixed defaults (VAST client, unknown
 * position, HTML type) when a key is missing or empty, and turns lists of JsonSerializable items
 * into a JSONArray.
 */
package com.longtailvideo.jwplayer.util;

import android.text.TextUtils;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.media.ads.CreativeType;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdJsonUtils {
    public static final AdServer defaultAdClient = AdServer.VAST;
    public static final AdPosition defaultAdPosition = AdPosition.UNKNOWN;
    public static final CreativeType defaultAdType = CreativeType.HTML;

    public static AdServer parseAdClient(JSONObject json) {
        // optString yields an empty string for a missing key, so absent and blank values both take
        // the default.
        String adClient = json.optString("client");
        if (TextUtils.isEmpty(adClient)) {
            return defaultAdClient;
        } else {
            return AdServer.fromString(adClient);
        }
    }

    public static JSONArray toJsonArray(List list) {
        if (list == null)
            return null;

        JSONArray arr = new JSONArray();
        // Every element must implement JsonSerializable; otherwise the unchecked cast fails with
        // ClassCastException.
        for (JsonSerializable item : (List<JsonSerializable>) list) {
            arr.put(item.toJson());
        }

        return arr;
    }

    public static AdPosition parseAdPosition(JSONObject config) {
        String adPosition = config.optString("adposition");
        if (adPosition.isEmpty()) {
            return defaultAdPosition;
        }
        // Locale.US keeps upper-casing independent of the device locale; a name with no matching
        // constant makes valueOf throw IllegalArgumentException.
        return AdPosition.valueOf(adPosition.toUpperCase(Locale.US));
    }

    public static CreativeType parseAdType(JSONObject json) {
        String adType = json.optString("type");
        if (adType.isEmpty()) {
            return defaultAdType;
        } else {
            return CreativeType.valueOf(adType.toUpperCase(Locale.US));
        }
    }
}
