package com.longtailvideo.jwplayer.core;

import android.content.Context;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.webview.InterceptingWebViewClient;

import org.json.JSONObject;

/**
 * One player as CoreManager sees it: its context, the WebView the web player's page is loaded
 * into with the InterceptingWebViewClient that serves it, the cipher keys for the license key
 * and the analytics values given to the page.
 */
public final class PlayerInstance {
    public final Context context;
    public final WebView webView;
    public final InterceptingWebViewClient webViewClient;
    public final CipherKeys cipherKeys;
    public final AnalyticsValues analytics;

    public PlayerInstance(Context context, WebView webView, InterceptingWebViewClient webViewClient, CipherKeys cipherKeys, AnalyticsValues analytics) {
        this.context = context;
        this.webView = webView;
        this.webViewClient = webViewClient;
        this.cipherKeys = cipherKeys;
        this.analytics = analytics;
        // The client is installed here, so every page of this WebView loads through it; setting
        // another client later would bypass it and its listeners.
        webView.setWebViewClient(webViewClient);
    }

    public final void addPageFinishedListener(InterceptingWebViewClient.PageFinishedListener listener) {
        // Listeners are kept on the client, so they hear page finishes of this WebView only.
        webViewClient.listeners.add(listener);
    }

    public final void removePageFinishedListener(InterceptingWebViewClient.PageFinishedListener listener) {
        webViewClient.listeners.remove(listener);
    }

    /**
     * The key that decrypts the app's license key and the key that encrypts it for the web player.
     */
    public interface CipherKeys {
        String getDecryptionKey();

        String getEncryptionKey();
    }

    public interface AnalyticsValues {
        JSONObject getValues();
    }
}
