/*
 * Ad clients with their labels; fromString accepts either the label or the constant name, in any
 * case.
 */
package com.longtailvideo.jwplayer.media.ads;

import java.util.Locale;

public enum AdServer {
    VAST("VAST"),
    IMA("GOOGIMA"),
    FW("FREEWHEEL"),
    IMA_DAI("IMA_DAI");

    private final String label;

    private AdServer(String label) {
        this.label = label;
    }

    public static AdServer fromString(String rawValue) {
        for (AdServer value : values()) {
            // Both tests ignore case, so "googima", "GOOGIMA" and "ima" all give IMA.
            final boolean labelMatch = value.label.equalsIgnoreCase(rawValue);
            final boolean stringMatch = value.toString().equalsIgnoreCase(rawValue);
            if (labelMatch || stringMatch) {
                return value;
            }
        }
        // With no match, valueOf throws IllegalArgumentException for the unknown name.
        return valueOf(rawValue.toUpperCase(Locale.US));
    }

    @Override
    public final String toString() {
        // The lower-cased constant name, so IMA prints as "ima" rather than its label.
        return super.toString().toLowerCase(Locale.US);
    }
}
