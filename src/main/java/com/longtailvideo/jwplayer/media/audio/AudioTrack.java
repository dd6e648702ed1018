/*
 * Describes one audio rendition and maps it to and from JSON. parseList turns the "tracks" array
 * of an event into a list by calling fromJson for each object entry. fromJson fills each track
 * through the no-argument constructor and the setters.
 */
package com.longtailvideo.jwplayer.media.audio;

import java.util.ArrayList;
import java.util.List;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An audio rendition of the current media.
 */
public class AudioTrack implements JsonSerializable {
    private String name;
    private String language;
    private String mimeType;
    private boolean autoSelect;
    private boolean defaultTrack;

    public AudioTrack() {
    }

    public static AudioTrack fromJson(JSONObject json) {
        AudioTrack track = new AudioTrack();
        // Missing strings become null and missing flags become false, so a track parsed from an
        // empty object has every field unset.
        track.setName(json.optString("name", null));
        track.setLanguage(json.optString("language", null));
        track.setMimeType(json.optString("mimeType", null));
        track.setAutoSelect(json.optBoolean("autoSelect", false));
        // The JSON key is "defaultTrack" on both read and write, while the setter is named
        // setDefault.
        track.setDefault(json.optBoolean("defaultTrack", false));
        return track;
    }

    /**
     * Reads the "tracks" array of an audio tracks event; without one the list is empty.
     */
    public static List<AudioTrack> parseList(JSONObject json) {
        List<AudioTrack> tracks = new ArrayList<AudioTrack>();
        JSONArray array = json.optJSONArray("tracks");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for entries that are not objects, and those are
                // skipped, so the list can be shorter than the array.
                JSONObject track = array.optJSONObject(i);
                if (track != null) {
                    tracks.add(fromJson(track));
                }
            }
        }
        return tracks;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", name);
            json.putOpt("language", language);
            json.putOpt("mimeType", mimeType);
            // The two flags are always written, even when false, unlike the three strings, which
            // putOpt drops when null.
            json.put("autoSelect", autoSelect);
            json.put("defaultTrack", defaultTrack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setDefault(boolean defaultTrack) {
        this.defaultTrack = defaultTrack;
    }
}
