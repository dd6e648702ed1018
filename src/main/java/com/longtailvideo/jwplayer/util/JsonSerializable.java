/*
 * Gives an object a JSON form, collected into arrays by AdJsonUtils.toJsonArray.
 */
package com.longtailvideo.jwplayer.util;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
