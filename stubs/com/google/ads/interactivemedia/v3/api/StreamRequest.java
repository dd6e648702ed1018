// Stand-in for the IMA ad SDK's stream request: a live stream by asset key, or a VOD stream by
// content source and video id, in a stream format.
package com.google.ads.interactivemedia.v3.api;

public class StreamRequest {
    public enum StreamFormat {
        DASH,
        HLS
    }

    private final String assetKey;
    private final String contentSourceId;
    private final String videoId;
    private final String apiKey;
    private StreamFormat format = StreamFormat.HLS;

    StreamRequest(String assetKey, String contentSourceId, String videoId, String apiKey) {
        this.assetKey = assetKey;
        this.contentSourceId = contentSourceId;
        this.videoId = videoId;
        this.apiKey = apiKey;
    }

    public void setFormat(StreamFormat format) {
        this.format = format;
    }
}
