/*
 * Holds the primary and secondary ad URLs and maps them to and from JSON under the keys primaryUrl
 * and secondaryUrl. A key absent from the input becomes null, and a null field is left out of the
 * output.
 */
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The primary and secondary ad URLs of a player config ("adConfig").
 */
public class AdConfig implements JsonSerializable {
    private String primaryUrl;
    private String secondaryUrl;

    public AdConfig(String primaryUrl, String secondaryUrl) {
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
    }

    public static AdConfig fromJson(JSONObject json) {
        // The null fallback keeps a missing key as null rather than an empty string.
        return new AdConfig(json.optString("primaryUrl", null), json.optString("secondaryUrl", null));
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so an unset URL produces no key at all.
            json.putOpt("primaryUrl", primaryUrl);
            json.putOpt("secondaryUrl", secondaryUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getPrimaryUrl() {
        return primaryUrl;
    }

    public void setPrimaryUrl(String primaryUrl) {
        this.primaryUrl = primaryUrl;
    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    public void setSecondaryUrl(String secondaryUrl) {
        this.secondaryUrl = secondaryUrl;
    }
}
