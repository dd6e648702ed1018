package com.longtailvideo.jwplayer;

import com.longtailvideo.jwplayer.core.webview.InterceptingWebViewClient;

/**
 * Hears when the web player's page has finished loading in a player's WebView.
 */
public interface WebPlayerPageListener extends InterceptingWebViewClient.PageFinishedListener {
}
