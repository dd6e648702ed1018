/*
 * Describes one ad source: the server, one or more tag strings, an offset, an ad type and optional
 * custom parameters. Instances come from AdConfigBuilder or a constructor. fromJson routes every
 * field through a builder, and toJson writes the same keys back so the two round-trip. The copy
 * constructor and copyAll give copies whose tag list and parameter map are independent, while the
 * builder constructor shares whatever list and map were set on the builder.
 */
package com.longtailvideo.jwplayer.media.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tag referring to an ad source.
 */
public class AdTag implements JsonSerializable {
    private AdServer source;
    private List<String> tags;
    private String offset;
    /**
     * defaultType is static, so it is already set when this instance initializer runs, even though
     * it is declared below.
     */
    private AdType type = defaultType;
    /**
     * Null means no custom parameters; toJson then omits custParams entirely.
     */
    private Map<String, String> customParams;

    private final static AdType defaultType = AdType.LINEAR;

    /**
     * A mutable staging area whose fields mirror AdTag; type starts at LINEAR like the tag itself,
     * and every setter returns the builder for chaining.
     */
    public static class AdConfigBuilder {
        private AdServer source;
        private List<String> tags;
        private String offset;
        private AdType type = defaultType;
        private Map<String, String> customParams;


        public AdConfigBuilder() {
        }

        public AdConfigBuilder setType(AdType type) {
            this.type = type;
            return this;
        }

        /**
         * Each call builds a new AdTag that holds the same list and map references as the builder.
         */
        public AdTag build() {
            return new AdTag(this);
        }

        public AdConfigBuilder setCustomParams(Map<String, String> customParams) {
            this.customParams = customParams;
            return this;
        }

        public AdConfigBuilder setOffset(String offset) {
            this.offset = offset;
            return this;
        }

        public AdConfigBuilder setSource(AdServer source) {
            this.source = source;
            return this;
        }

        public AdConfigBuilder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        /**
         * Wraps the varargs in a fresh mutable list; a single null argument yields a list holding
         * one null.
         */
        public AdConfigBuilder setTagsFromArray(String... tags) {
            List<String> list = new ArrayList<String>();
            Collections.addAll(list, tags);
            this.tags = list;
            return this;
        }
    }

    /**
     * AdTag constructor.
     *
     * @param offset The offset for the advertisement
     * @param source The ad server to use
     * @param tags   The ad tags
     */
    public AdTag(String offset, AdServer source, String... tags) {
        // The type keeps the LINEAR default and customParams stays null.
        this.offset = offset;
        this.source = source;
        List<String> list = new ArrayList<String>();
        Collections.addAll(list, tags);
        this.tags = list;
    }

    /**
     * References are taken as they are, so later changes to the builder's list or map show through
     * in the tag.
     */
    public AdTag(AdConfigBuilder builder) {
        this.source = builder.source;
        this.tags = builder.tags;
        this.offset = builder.offset;
        this.type = builder.type;
        this.customParams = builder.customParams;
    }

    private static void readSourceAndTag(JSONObject json, AdConfigBuilder builder) throws JSONException {
        String sourceStr = json.optString("source", null);
        if (sourceStr != null) {
            // fromString ignores case anyway; an unknown source throws IllegalArgumentException,
            // which is not a JSONException and passes straight out of fromJson.
            builder.setSource(AdServer.fromString(sourceStr.toUpperCase(Locale.US)));
        }
        // The tag may be an array, kept in order, or a single string.
        JSONArray tags = json.optJSONArray("tag");
        if (tags != null) {
            List<String> tagList = new ArrayList<String>();
            for (int i = 0; i < tags.length(); i++) {
                tagList.add(tags.getString(i));
            }
            builder.setTags(tagList);
        } else {
            // When "tag" is absent, optString returns null, so the list holds one null entry
            // rather than being empty.
            builder.setTagsFromArray(json.optString("tag", null));
        }
    }

    /**
     * Returns an AdTag from the JSON representation passed.
     *
     * @param json json representation of an AdTag
     * @return the AdTag
     * @throws JSONException
     */

    public static AdTag fromJson(JSONObject json) throws JSONException {

        AdConfigBuilder builder = new AdConfigBuilder();
        // With an "ad" object, source and tag come from inside it, while offset, type and
        // custParams are always read from the outer object, e.g.
        // {"ad":{"source":"vast","tag":"u"},"offset":"pre"}.
        if (json.has("ad")) {
            readSourceAndTag(json.getJSONObject("ad"), builder);
        } else {
            readSourceAndTag(json, builder);
        }

        builder.setOffset(json.optString("offset", null));
        String type = json.optString("type", null);
        if (type != null) {
            // The type text is upper-cased to match the constant name, so "linear" gives LINEAR;
            // an unknown name throws IllegalArgumentException.
            builder.setType(AdType.valueOf(type.toUpperCase(Locale.US)));
        } else {
            builder.setType(defaultType);
        }

        if (json.has("custParams")) {
            // An empty custParams object makes names() return null: no parameters.
            JSONObject custom = json.getJSONObject("custParams");

            Map<String, String> customParams = new HashMap<String, String>();
            JSONArray innerKeys = custom.names();

            for (int i = 0; innerKeys != null && i < innerKeys.length(); i++) {
                String key = innerKeys.getString(i);
                String value = custom.getString(key);
                customParams.put(key, value);
            }

            builder.setCustomParams(customParams);
        }

        return builder.build();
    }

    /**
     * Returns a JSON representation of the AdTag object.
     *
     * @return JSONObject representing the AdTag
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // toString already lower-cases, so this writes the constant name such as "ima", which
            // fromString accepts.
            json.putOpt("source", this.source != null ? this.source.toString().toLowerCase(Locale.US) : null);
            if (tags != null) {
                // A single tag is written as a plain string, mirroring what readSourceAndTag
                // accepts; an empty list writes no tag.
                if (tags.size() > 1) {
                    JSONArray tagArray = new JSONArray();
                    for (String tag : tags) {
                        tagArray.put(tag);
                    }
                    json.put("tag", tagArray);
                } else if (!tags.isEmpty()) {
                    json.put("tag", tags.get(0));
                }
            }
            // put with a null offset leaves the key out.
            json.put("offset", this.offset);
            // This is the lower-cased counterpart of the upper-casing in fromJson, so the type
            // round-trips.
            json.put("type", this.type.toString().toLowerCase(Locale.US));
            if (this.customParams != null) {
                JSONObject customParams = new JSONObject();
                for (String key : this.customParams.keySet()) {
                    customParams.put(key, this.customParams.get(key));
                }
                json.put("custParams", customParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * The advert offset.
     *
     * @return The offset value
     */
    public String getOffset() {
        return offset;
    }

    /**
     * Gets the ad server type.
     *
     * @return The ad server type.
     */
    public AdServer getSource() {
        return source;
    }

    public AdTag(AdTag orig) {
        this.source = orig.source;
        // The tag list and parameter map are rebuilt so the copy can be edited independently;
        // strings and enum values are shared because they are immutable.
        if (orig.tags != null) {
            this.tags = new ArrayList<String>();
            for (String tag : orig.tags) {
                this.tags.add(tag);
            }
        }
        this.offset = orig.offset;
        this.type = orig.type;
        if (orig.customParams != null) {
            this.customParams = new HashMap<String, String>();
            for (String key : orig.customParams.keySet()) {
                this.customParams.put(key, orig.customParams.get(key));
            }
        }
    }

    /**
     * Makes a deep copy of a list of AdTag objects.
     *
     * @param list list of tags to be copied
     * @return The new list.
     */
    public static List<AdTag> copyAll(List<AdTag> list) {
        // A null list stays null, and an empty list gives a new empty list.
        if (list == null) {
            return null;
        }

        List<AdTag> newList = new ArrayList<AdTag>();
        for (AdTag tag : list) {
            newList.add(new AdTag(tag));
        }
        return newList;
    }

}
