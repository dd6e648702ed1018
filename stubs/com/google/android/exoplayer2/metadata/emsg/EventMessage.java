// Stand-in for the media engine's event message (EMSG box).
package com.google.android.exoplayer2.metadata.emsg;

public final class EventMessage implements com.google.android.exoplayer2.metadata.Metadata.Entry {
    public final String schemeIdUri;
    public final String value;
    public final byte[] messageData;

    /**
     * Unlike ExoPlayer's EventMessage, this stub keeps no durationMs or id, and its constructor
     * takes only the scheme, value and data.
     */
    public EventMessage(String schemeIdUri, String value, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.messageData = messageData;
    }
}
