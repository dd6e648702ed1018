// Stand-in for the IMA ad SDK's loaded event: carries the stream manager of a stream request.
package com.google.ads.interactivemedia.v3.api;

public class AdsManagerLoadedEvent {
    private final StreamManager streamManager;

    AdsManagerLoadedEvent(StreamManager streamManager) {
        this.streamManager = streamManager;
    }

    public StreamManager getStreamManager() {
        return streamManager;
    }
}
