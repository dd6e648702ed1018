package com.longtailvideo.jwplayer.playback.metadata;

import com.longtailvideo.jwplayer.core.EventDispatcher;
import com.longtailvideo.jwplayer.core.bridge.PlayerBridge;
import com.longtailvideo.jwplayer.core.webview.InterceptingWebViewClient;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds references only; every field is public and may be reassigned.
 */
public final class PlaybackSession
{
    public PlayerBridge player;
    public Set sessionListeners;
    public EventDispatcher eventDispatcher;
    public InterceptingWebViewClient webViewClient;

    public PlaybackSession(PlayerBridge player, EventDispatcher eventDispatcher, InterceptingWebViewClient webViewClient)
    {
        this.player = player;
        this.eventDispatcher = eventDispatcher;
        this.webViewClient = webViewClient;
        // A plain HashSet, not synchronized, unlike the copy-on-write sets used elsewhere.
        this.sessionListeners = new HashSet();
    }
}
