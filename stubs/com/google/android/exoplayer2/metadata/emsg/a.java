// Stand-in for the media engine's event message (EMSG box).
package com.google.android.exoplayer2.metadata.emsg;

public final class a implements com.google.android.exoplayer2.metadata.a.b {
    public final String schemeIdUri;
    public final String value;
    public final byte[] messageData;

    public a(String schemeIdUri, String value, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.messageData = messageData;
    }
}
