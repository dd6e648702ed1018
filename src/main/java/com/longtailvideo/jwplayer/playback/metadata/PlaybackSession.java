/*
 * Bundles the objects one playback session shares: the provider router, the event dispatcher pair,
 * the intercepting WebView client and a set of session listeners.
 */
package com.longtailvideo.jwplayer.playback.metadata;

import com.longtailvideo.jwplayer.core.bridge.HandlerSetup.HandlerSetPair;
import com.longtailvideo.jwplayer.core.playback.ProviderRouter;
import com.longtailvideo.jwplayer.core.webview.InterceptingWebViewClient;

import java.util.HashSet;
import java.util.Set;

public final class PlaybackSession
{
    public ProviderRouter player;
    public Set sessionListeners;
    public HandlerSetPair eventDispatcher;
    public InterceptingWebViewClient webViewClient;

    public PlaybackSession(ProviderRouter player, HandlerSetPair eventDispatcher, InterceptingWebViewClient webViewClient)
    {
        this.player = player;
        this.eventDispatcher = eventDispatcher;
        this.webViewClient = webViewClient;
        // Starts empty; callers fill it through the public field.
        this.sessionListeners = new HashSet();
    }
}
