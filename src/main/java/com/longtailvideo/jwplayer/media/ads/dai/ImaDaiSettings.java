/*
 * Holds IMA DAI stream settings and converts them to and from JSON. fromJson reads the stream type
 * case-insensitively, and toJson writes it in lower case, so a round trip keeps HLS or DASH.
 */
package com.longtailvideo.jwplayer.media.ads.dai;

import java.util.Locale;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IMA DAI stream settings of a playlist item: an asset key for a live stream, or a content source
 * id and video id for a VOD stream.
 */
public class ImaDaiSettings implements JsonSerializable {
    public enum StreamType {
        HLS,
        DASH
    }

    private String videoId;
    private String contentSourceId;
    private String assetKey;
    private String apiKey;
    private StreamType streamType;

    public ImaDaiSettings(String videoId, String contentSourceId, String assetKey, String apiKey, StreamType streamType) {
        this.videoId = videoId;
        this.contentSourceId = contentSourceId;
        this.assetKey = assetKey;
        this.apiKey = apiKey;
        this.streamType = streamType;
    }

    /**
     * A missing "streamType" means HLS.
     */
    public static ImaDaiSettings fromJson(JSONObject json) {
        // For example, "dash" is upper-cased to "DASH" and maps to DASH. An unknown value such as
        // "mp4" makes valueOf throw an IllegalArgumentException, which fromJson does not catch.
        // Locale.US keeps the upper-casing independent of the device language.
        String streamType = json.optString("streamType", StreamType.HLS.name());
        return new ImaDaiSettings(json.optString("videoId", null), json.optString("contentSourceId", null),
                json.optString("assetKey", null), json.optString("apiKey", null),
                StreamType.valueOf(streamType.toUpperCase(Locale.US)));
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out any id or key that is null, so settings with only an asset key
            // write no videoId or contentSourceId keys.
            json.putOpt("videoId", videoId);
            json.putOpt("contentSourceId", contentSourceId);
            json.putOpt("assetKey", assetKey);
            json.putOpt("apiKey", apiKey);
            // Writes "hls" or "dash". streamType must not be null here, or name() throws a
            // NullPointerException.
            json.put("streamType", streamType.name().toLowerCase(Locale.US));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getContentSourceId() {
        return contentSourceId;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public StreamType getStreamType() {
        return streamType;
    }
}
