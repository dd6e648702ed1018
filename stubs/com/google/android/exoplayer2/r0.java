// Stand-in for the media engine's timeline: the windows of the loaded source.
package com.google.android.exoplayer2;

public final class r0 {
    private final c[] windows;

    public r0(c... windows) {
        this.windows = windows;
    }

    /** Whether the timeline has no windows. */
    public boolean q() {
        return windows.length == 0;
    }

    /** Copies window {@code index} into {@code window} and returns it. */
    public c m(int index, c window) {
        window.durationMs = windows[index].durationMs;
        window.defaultPositionMs = windows[index].defaultPositionMs;
        window.isDynamic = windows[index].isDynamic;
        return window;
    }

    /** Stand-in for a timeline window. */
    public static final class c {
        long durationMs;
        long defaultPositionMs;
        boolean isDynamic;

        public c() {
        }

        public c(long durationMs, long defaultPositionMs, boolean isDynamic) {
            this.durationMs = durationMs;
            this.defaultPositionMs = defaultPositionMs;
            this.isDynamic = isDynamic;
        }

        /** Duration in milliseconds. */
        public long a() {
            return durationMs;
        }
    }
}
