/*
 * Checks at runtime whether an optional SDK module is on the classpath by testing for its
 * indicator class, logging which dependency to add when it is missing.
 */
package com.longtailvideo.jwplayer.util;

import android.util.Log;

public enum OptionalModule {
    IMA("IMA advertising", "jwplayer-ima", "com.longtailvideo.jwplayer.modules.ImaModuleIndicator"),
    CHROMECAST("Chromecast", "jwplayer-chromecast", "com.longtailvideo.jwplayer.modules.ChromecastModuleIndicator"),
    FREEWHEEL("FreeWheel Advertising", "jwplayer-freewheel", "com.longtailvideo.jwplayer.modules.FwModuleIndicator");

    private final String displayName;
    private final String artifactName;
    private final String indicatorClassName;

    /**
     * Caches a positive lookup per constant; a false result is checked again on every isAvailable
     * call.
     */
    private boolean loaded;

    private OptionalModule(String displayName, String artifactName, String indicatorClassName) {
        this.displayName = displayName;
        this.artifactName = artifactName;
        this.indicatorClassName = indicatorClassName;
    }

    public final boolean isAvailable(boolean alertIfNotAvailable) {

        if (!loaded) {
            loaded = ClassUtils.classExists(indicatorClassName);
        }

        if(!loaded && alertIfNotAvailable) {
            Log.e("JW Player SDK", buildMissingModuleMessage());
        }

        return loaded;
    }

    private String buildMissingModuleMessage() {
        // Produces for example "You must include the jwplayer-ima module in your application's
        // dependencies in order to use IMA advertising."
        return String.format("You must include the %s module in your application's dependencies in order to use %s.", artifactName, displayName);
    }
}
