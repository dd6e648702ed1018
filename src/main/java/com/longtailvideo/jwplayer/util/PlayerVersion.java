/*
 * Forms the version name from a fixed release plus BuildFlags.buildId.
 */
package com.longtailvideo.jwplayer.util;

import com.longtailvideo.jwplayer.BuildFlags;

public abstract class PlayerVersion {
    public static String getVersionName() {
        return "3.15.0+" + BuildFlags.buildId;
    }
}
