/*
 * Converts a caption to and from JSON. The protected JSON constructor reads the same keys that
 * toJson writes, so subclasses such as CaptionTrack can parse the same shape. setUrl lets the URL
 * be replaced after parsing.
 */
package com.longtailvideo.jwplayer.media.captions;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A caption file of a playlist item ("tracks" entry): its URL ("file"), label, kind and whether
 * it is the default.
 */
public class Caption implements JsonSerializable {
    private String url;
    private String label;
    private String kind;
    private boolean isDefault;

    public Caption(String url, String label, String kind, boolean isDefault) {
        this.url = url;
        this.label = label;
        this.kind = kind;
        this.isDefault = isDefault;
    }

    protected Caption(JSONObject json) {
        // Missing keys give null strings and a false default flag.
        this(json.optString("file", null), json.optString("label", null), json.optString("kind", null),
                json.optBoolean("default", false));
    }

    public static Caption fromJson(JSONObject json) {
        return new Caption(json);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", url);
            json.putOpt("label", label);
            json.putOpt("kind", kind);
            // The default flag is always written, while null strings are left out by putOpt.
            json.put("default", isDefault);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
