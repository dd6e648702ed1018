// Stand-in for the media engine's timeline: the windows of the loaded source.
package com.google.android.exoplayer2;

public final class Timeline {
    private final Window[] windows;

    public Timeline(Window... windows) {
        this.windows = windows;
    }

    /** Whether the timeline has no windows. */
    public boolean isEmpty() {
        return windows.length == 0;
    }

    /** Copies window {@code index} into {@code window} and returns it. */
    public Window getWindow(int index, Window window) {
        window.durationMs = windows[index].durationMs;
        window.defaultPositionMs = windows[index].defaultPositionMs;
        window.isDynamic = windows[index].isDynamic;
        return window;
    }

    /** Stand-in for a timeline window. */
    public static final class Window {
        long durationMs;
        long defaultPositionMs;
        boolean isDynamic;

        public Window() {
        }

        public Window(long durationMs, long defaultPositionMs, boolean isDynamic) {
            this.durationMs = durationMs;
            this.defaultPositionMs = defaultPositionMs;
            this.isDynamic = isDynamic;
        }

        /** Duration in milliseconds. */
        public long getDurationMs() {
            return durationMs;
        }
    }
}
