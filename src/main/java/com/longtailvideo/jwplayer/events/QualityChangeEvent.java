/*
 * Immutable event describing a quality switch: whether switching is automatic or manual, what
 * triggered it, and the adaptive track now selected. All three values are fixed at construction,
 * and none is null-checked.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.adaptive.AdaptiveTrack;

public final class QualityChangeEvent implements PlayerEvent {
    public enum ChangeMode {
        AUTO,
        MANUAL
    }

    public enum ChangeSource {
        INITIAL,
        AUTO,
        API,
        UNKNOWN
    }
    private final ChangeMode mode;
    private final ChangeSource source;
    private final AdaptiveTrack level;

    public QualityChangeEvent(ChangeMode mode, ChangeSource source, AdaptiveTrack level) {
        this.mode = mode;
        this.source = source;
        this.level = level;
    }

    public ChangeMode getMode() {
        return mode;
    }

    public ChangeSource getSource() {
        return source;
    }

    public AdaptiveTrack getLevel() {
        return level;
    }
}
