/*
 * Holds an immutable snapshot of media metadata built through MetadataBuilder, whose build method
 * is the only way to create a holder. To change one value, copy an existing holder into a new
 * builder, set the value, and build again. fromJson reads back the keys that toJson writes, but
 * the ID3 frames never pass through JSON, so a round trip drops them. Numeric fields are boxed so
 * that an unset value stays null and is left out rather than written as zero.
 */
package com.longtailvideo.jwplayer.media.meta;

import java.util.List;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metadata of the playing media: details of the selected video and audio formats, or the ID3
 * frames of one metadata batch. Unset fields are left out of the JSON; toString gives the JSON
 * text. The ID3 frames are engine objects and are not part of the JSON.
 */
public class MetadataHolder implements JsonSerializable {
    private final Integer videoBitrate;
    private final Float frameRate;
    private final Integer height;
    private final Integer width;
    private final String videoTrackId;
    private final String videoMimeType;
    private final Integer audioChannels;
    private final Integer audioSampleRate;
    private final Integer audioBitrate;
    private final String audioLanguage;
    private final String audioMimeType;
    /**
     * fromJson never sets this field, so holders read from JSON have null here.
     */
    private final List<?> id3Frames;

    /**
     * Private, so build is the only way to create a holder. The fields are copied, so later setter
     * calls on the builder do not change this holder.
     */
    private MetadataHolder(MetadataBuilder builder) {
        videoBitrate = builder.videoBitrate;
        frameRate = builder.frameRate;
        height = builder.height;
        width = builder.width;
        videoTrackId = builder.videoTrackId;
        videoMimeType = builder.videoMimeType;
        audioChannels = builder.audioChannels;
        audioSampleRate = builder.audioSampleRate;
        audioBitrate = builder.audioBitrate;
        audioLanguage = builder.audioLanguage;
        audioMimeType = builder.audioMimeType;
        id3Frames = builder.id3Frames;
    }

    public static MetadataHolder fromJson(JSONObject json) throws JSONException {
        MetadataBuilder builder = new MetadataBuilder();
        // has() guards each numeric key, so a missing one stays null; getInt then throws a
        // JSONException if the value is present but cannot be read as a number.
        if (json.has("videoBitrate")) builder.setVideoBitrate(json.getInt("videoBitrate"));
        // The value is read as a double and narrowed to float to match the field, so any precision
        // beyond float is lost.
        if (json.has("frameRate")) builder.setFrameRate((float) json.getDouble("frameRate"));
        if (json.has("height")) builder.setHeight(json.getInt("height"));
        if (json.has("width")) builder.setWidth(json.getInt("width"));
        // optString with a null fallback keeps a missing string unset rather than empty.
        builder.setVideoTrackId(json.optString("videoTrackId", null));
        builder.setVideoMimeType(json.optString("videoMimeType", null));
        if (json.has("audioChannels")) builder.setAudioChannels(json.getInt("audioChannels"));
        if (json.has("audioSampleRate")) builder.setAudioSampleRate(json.getInt("audioSampleRate"));
        if (json.has("audioBitrate")) builder.setAudioBitrate(json.getInt("audioBitrate"));
        builder.setAudioLanguage(json.optString("audioLanguage", null));
        builder.setAudioMimeType(json.optString("audioMimeType", null));
        return builder.build();
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("videoBitrate", videoBitrate);
            // A NaN or infinite frame rate makes putOpt throw a JSONException, so the keys after
            // it are not written.
            json.putOpt("frameRate", frameRate);
            json.putOpt("height", height);
            json.putOpt("width", width);
            json.putOpt("videoTrackId", videoTrackId);
            json.putOpt("videoMimeType", videoMimeType);
            json.putOpt("audioChannels", audioChannels);
            json.putOpt("audioSampleRate", audioSampleRate);
            json.putOpt("audioBitrate", audioBitrate);
            json.putOpt("audioLanguage", audioLanguage);
            json.putOpt("audioMimeType", audioMimeType);
        } catch (JSONException e) {
            // On an exception the stack trace is printed, and the keys written so far are
            // returned.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // Builds a new JSONObject on each call, so a holder with no fields set prints as {}.
        return toJson().toString();
    }

    public List<?> getId3Frames() {
        // Returns the list given to the builder as is, or null when none was set.
        return id3Frames;
    }

    /**
     * Starts empty, or from the values of an earlier holder.
     */
    public static class MetadataBuilder {
        /**
         * These mirror the holder's fields; null means not set, and build passes them across
         * unchanged.
         */
        private Integer videoBitrate;
        private Float frameRate;
        private Integer height;
        private Integer width;
        private String videoTrackId;
        private String videoMimeType;
        private Integer audioChannels;
        private Integer audioSampleRate;
        private Integer audioBitrate;
        private String audioLanguage;
        private String audioMimeType;
        private List<?> id3Frames;

        public MetadataBuilder() {
        }

        /**
         * Copies every field of orig, including the ID3 frame list reference, so a holder can be
         * rebuilt with a single value changed.
         */
        public MetadataBuilder(MetadataHolder orig) {
            videoBitrate = orig.videoBitrate;
            frameRate = orig.frameRate;
            height = orig.height;
            width = orig.width;
            videoTrackId = orig.videoTrackId;
            videoMimeType = orig.videoMimeType;
            audioChannels = orig.audioChannels;
            audioSampleRate = orig.audioSampleRate;
            audioBitrate = orig.audioBitrate;
            audioLanguage = orig.audioLanguage;
            audioMimeType = orig.audioMimeType;
            id3Frames = orig.id3Frames;
        }

        /**
         * Setters return this for chaining, for example new
         * MetadataBuilder().setWidth(1280).setHeight(720).build(); each int is boxed on
         * assignment.
         */
        public MetadataBuilder setVideoBitrate(int videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public MetadataBuilder setFrameRate(float frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public MetadataBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public MetadataBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public MetadataBuilder setVideoTrackId(String videoTrackId) {
            this.videoTrackId = videoTrackId;
            return this;
        }

        public MetadataBuilder setVideoMimeType(String videoMimeType) {
            this.videoMimeType = videoMimeType;
            return this;
        }

        public MetadataBuilder setAudioChannels(int audioChannels) {
            this.audioChannels = audioChannels;
            return this;
        }

        public MetadataBuilder setAudioSampleRate(int audioSampleRate) {
            this.audioSampleRate = audioSampleRate;
            return this;
        }

        public MetadataBuilder setAudioBitrate(int audioBitrate) {
            this.audioBitrate = audioBitrate;
            return this;
        }

        public MetadataBuilder setAudioLanguage(String audioLanguage) {
            this.audioLanguage = audioLanguage;
            return this;
        }

        public MetadataBuilder setAudioMimeType(String audioMimeType) {
            this.audioMimeType = audioMimeType;
            return this;
        }

        /**
         * Stores the list reference without copying, so the built holder shares the list with the
         * caller.
         */
        public MetadataBuilder setId3Frames(List<?> id3Frames) {
            this.id3Frames = id3Frames;
            return this;
        }

        public MetadataHolder build() {
            // Can be called more than once; each call gives a new holder with the builder's
            // current values.
            return new MetadataHolder(this);
        }
    }
}
