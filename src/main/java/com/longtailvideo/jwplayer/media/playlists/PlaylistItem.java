/*
 * Builds playlist entries from JSON and writes them back under the same keys, so toJson output can
 * be read again by fromJson. Parsing runs from a whole playlist event or array through parseList
 * to fromJson. fromJson hands each nested source, track, ad tag and DAI object to that type's own
 * fromJson.
 */
package com.longtailvideo.jwplayer.media.playlists;

import java.util.ArrayList;
import java.util.List;

import com.longtailvideo.jwplayer.media.ads.AdTag;
import com.longtailvideo.jwplayer.media.ads.dai.ImaDaiSettings;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.util.AdJsonUtils;
import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One playlist entry: its URL ("file"), sources, caption files ("tracks"), ad schedule
 * ("adschedule", a list of ad tags), IMA DAI settings ("imaDaiSettings") and DRM settings
 * ("drm"). Absent lists and settings stay null.
 */
public class PlaylistItem implements JsonSerializable {
    private String url;
    private List<MediaFile> sources;
    private List<Caption> captions;
    private List<AdTag> adSchedule;
    private ImaDaiSettings imaDaiSettings;
    private JSONObject drm;

    public PlaylistItem() {
    }

    /**
     * Reads the "playlist" array of a playlist event.
     */
    public static List<PlaylistItem> parsePlaylist(JSONObject json) throws JSONException {
        // getJSONArray throws a JSONException when the event has no "playlist" array, unlike the
        // opt lookups used inside fromJson.
        return parseList(json.getJSONArray("playlist"));
    }

    public static List<PlaylistItem> parseList(JSONArray array) throws JSONException {
        List<PlaylistItem> items = new ArrayList<PlaylistItem>();
        // Entries keep their array order, and an empty array gives an empty list. Any element that
        // is not an object makes getJSONObject throw, which fails the whole list.
        for (int i = 0; i < array.length(); i++) {
            items.add(fromJson(array.getJSONObject(i)));
        }
        return items;
    }

    public static PlaylistItem parseJson(String json) throws JSONException {
        return fromJson(new JSONObject(json));
    }

    public static PlaylistItem fromJson(JSONObject json) throws JSONException {
        PlaylistItem item = new PlaylistItem();
        item.url = json.optString("file", null);
        JSONArray sources = json.optJSONArray("sources");
        // optJSONArray gives null for a missing or non-array value, so the list is created only
        // when the key holds an array. An empty array yields an empty list, not null.
        if (sources != null) {
            item.sources = new ArrayList<MediaFile>();
            for (int i = 0; i < sources.length(); i++) {
                // getJSONObject throws on a non-object element, so MediaFile.fromJson never
                // receives null here and no null entry is added.
                item.sources.add(MediaFile.fromJson(sources.getJSONObject(i)));
            }
        }
        JSONArray tracks = json.optJSONArray("tracks");
        if (tracks != null) {
            item.captions = new ArrayList<Caption>();
            for (int i = 0; i < tracks.length(); i++) {
                item.captions.add(Caption.fromJson(tracks.getJSONObject(i)));
            }
        }
        JSONArray schedule = json.optJSONArray("adschedule");
        if (schedule != null) {
            item.adSchedule = new ArrayList<AdTag>();
            for (int i = 0; i < schedule.length(); i++) {
                item.adSchedule.add(AdTag.fromJson(schedule.getJSONObject(i)));
            }
        }
        JSONObject dai = json.optJSONObject("imaDaiSettings");
        if (dai != null) {
            item.imaDaiSettings = ImaDaiSettings.fromJson(dai);
        }
        // The DRM object is kept as raw JSON without being parsed, and it is null when the key is
        // absent or not an object.
        item.drm = json.optJSONObject("drm");
        return item;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt drops null values, so fields that were absent on parse are left out again.
            json.putOpt("file", url);
            json.putOpt("sources", AdJsonUtils.toJsonArray(sources));
            json.putOpt("tracks", AdJsonUtils.toJsonArray(captions));
            json.putOpt("adschedule", AdJsonUtils.toJsonArray(adSchedule));
            // The DAI settings are written only when present; otherwise the null value is skipped
            // by putOpt.
            json.putOpt("imaDaiSettings", imaDaiSettings != null ? imaDaiSettings.toJson() : null);
            json.putOpt("drm", drm);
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

    public List<Caption> getCaptions() {
        return captions;
    }

    public List<AdTag> getAdSchedule() {
        return adSchedule;
    }

    public ImaDaiSettings getImaDaiSettings() {
        return imaDaiSettings;
    }

    public JSONObject getDrm() {
        return drm;
    }
}
