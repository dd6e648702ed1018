package com.longtailvideo.jwplayer.util;

/**
 * Color utilities
 */
public abstract class ColorUtils {
    /**
     * Accepts "RRGGBB" with or without a leading "#". Any alpha is dropped, e.g. "#80FF0000" gives
     * 0xFF0000. Null or non-hex input returns defaultColor.
     */
    public static int parseColor(String color, int defaultColor) {
        if (color != null) {
            // Strip hash if present
            if (color.startsWith("#")) {
                color = color.substring(1);
            }

            // Try to parse
            try {
                return 0x00FFFFFF & Integer.parseUnsignedInt(color, 16); // Mask out 'alpha'
            } catch (NumberFormatException e) {
                // Fall through and return default on exception
            }
        }
        return defaultColor;
    }

    public static String formatColor(int color) {
        // Always six hex digits with "#", e.g. 0xFF00FF00 gives "#00FF00".
        return String.format("#%06X", 0x00FFFFFF & color); // No alpha support
    }
}
