/*
 * Holds one media source's file URL, label and type, and maps it to and from a JSON object using
 * the keys file, label and type.
 */
package com.longtailvideo.jwplayer.media.playlists;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One media source: a playlist item's source or an ad's media file.
 */
public class MediaFile implements JsonSerializable {
    private String file;
    private String label;
    private String type;

    public MediaFile(String file, String label, String type) {
        this.file = file;
        this.label = label;
        this.type = type;
    }

    /**
     * A null object (an absent "mediafile") gives null.
     */
    public static MediaFile fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString with a null fallback turns a missing key into null rather than an empty
        // string.
        return new MediaFile(json.optString("file", null), json.optString("label", null), json.optString("type", null));
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so unset fields are left out and fromJson reads them back
            // as null.
            json.putOpt("file", file);
            json.putOpt("label", label);
            json.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
