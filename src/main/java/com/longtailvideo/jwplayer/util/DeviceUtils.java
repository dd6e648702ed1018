package com.longtailvideo.jwplayer.util;

import android.os.Build;

public abstract class DeviceUtils {
    /**
     * @return Whether the device is an AFTV device.
     */
    public static boolean isAmazonFireTv() {
        // Fire TV model names start with "AFT"
        return Build.MODEL.startsWith("AFT");
    }
}
