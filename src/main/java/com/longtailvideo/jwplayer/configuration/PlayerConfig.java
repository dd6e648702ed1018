/*
 * Parses the player setup from JSON and writes it back. fromJson reads each part separately and
 * hands the playlist, advertising and adConfig blocks to their own parsers. toJson leaves out
 * every part that is null. hasAdvertising and hasDrm answer from the parsed fields, scanning
 * playlist items when a config-level block does not settle it.
 */
package com.longtailvideo.jwplayer.configuration;

import java.util.List;

import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.util.AdJsonUtils;
import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player setup: a media URL ("file"), the playlist, the advertising block, the ad URLs
 * ("adConfig"), whether to start muted ("mute") and the recommendations feed. Absent parts stay
 * null; an empty config is valid.
 */
public class PlayerConfig implements JsonSerializable {
    private String url;
    private List<PlaylistItem> playlist;
    private AdvertisingBase advertising;
    private AdConfig adConfig;
    private boolean muted;
    private String recommendations;

    public PlayerConfig() {
    }

    public static PlayerConfig fromJson(JSONObject json) throws JSONException {
        PlayerConfig config = new PlayerConfig();
        // The media URL is stored under the key file, not url.
        config.url = json.optString("file", null);
        JSONArray playlist = json.optJSONArray("playlist");
        if (playlist != null) {
            // Parsed only when the key holds an array, so the playlist stays null when it is
            // absent.
            config.playlist = PlaylistItem.parseList(playlist);
        }
        JSONObject advertising = json.optJSONObject("advertising");
        if (advertising != null) {
            config.advertising = AdvertisingBase.fromJson(advertising);
        }
        JSONObject adConfig = json.optJSONObject("adConfig");
        if (adConfig != null) {
            config.adConfig = AdConfig.fromJson(adConfig);
        }
        // A missing mute key means the player starts unmuted.
        config.muted = json.optBoolean("mute", false);
        config.recommendations = json.optString("recommendations", null);
        return config;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", url);
            json.putOpt("playlist", AdJsonUtils.toJsonArray(playlist));
            // A null block passes null, which putOpt skips, so absent parts stay absent after a
            // round trip.
            json.putOpt("advertising", advertising != null ? advertising.toJson() : null);
            json.putOpt("adConfig", adConfig != null ? adConfig.toJson() : null);
            // put rather than putOpt, so mute is always written, false included.
            json.put("mute", muted);
            json.putOpt("recommendations", recommendations);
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

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public AdvertisingBase getAdvertising() {
        return advertising;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getRecommendations() {
        return recommendations;
    }

    /**
     * True with an advertising block or with any playlist item that has an ad schedule.
     */
    public boolean hasAdvertising() {
        // An advertising block alone is enough, even with no playlist.
        if (advertising != null) {
            return true;
        }
        if (playlist != null) {
            for (PlaylistItem item : playlist) {
                // An item whose schedule is empty does not count. For example, with no advertising
                // block and one item whose schedule is an empty list, the result is false.
                if (item.getAdSchedule() != null && item.getAdSchedule().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any playlist item has DRM settings.
     */
    public boolean hasDrm() {
        if (playlist != null) {
            for (PlaylistItem item : playlist) {
                // One item with DRM settings is enough; the scan stops at the first one.
                if (item.getDrm() != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
