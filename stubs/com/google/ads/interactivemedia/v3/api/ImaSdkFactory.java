// Stand-in for the IMA ad SDK's factory: builds the stream requests the player asks for.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkFactory {
    public StreamRequest createLiveStreamRequest(String assetKey, String apiKey) {
        return new StreamRequest(assetKey, null, null, apiKey);
    }

    public StreamRequest createVodStreamRequest(String contentSourceId, String videoId, String apiKey) {
        return new StreamRequest(null, contentSourceId, videoId, apiKey);
    }
}
