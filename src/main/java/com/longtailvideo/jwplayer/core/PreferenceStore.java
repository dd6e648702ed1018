/*
 * Reads and writes strings in one private shared-preferences file. getString gives null for a key
 * never stored, and putString saves asynchronously through apply().
 */
package com.longtailvideo.jwplayer.core;

import android.content.Context;

/**
 * Strings kept in the library's shared preferences.
 */
public abstract class PreferenceStore {
    private static final String PREFS = "jw-prefs";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
