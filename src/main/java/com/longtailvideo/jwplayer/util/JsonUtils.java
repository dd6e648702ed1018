/*
 * Turns a JSON object string into a flat String-to-String map.
 */
package com.longtailvideo.jwplayer.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    public static Map parseStringMap(String s) {
        // Both null and the literal text "undefined" yield null without parsing.
        if (s == null || s.equals("undefined"))
            return null;

        Map<String, String> map = null;
        try {
            JSONObject json = new JSONObject(s);
            map = new HashMap<String, String>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // null if the text is not a JSON object; if a later lookup throws, the entries added so
        // far.
        return map;
    }
}
