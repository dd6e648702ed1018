// Stand-in for the IMA ad SDK's stream manager: holds the stream request it was loaded for until
// destroyed.
package com.google.ads.interactivemedia.v3.api;

public class StreamManager {
    private StreamRequest request;

    StreamManager(StreamRequest request) {
        this.request = request;
    }

    public void destroy() {
        request = null;
    }
}
