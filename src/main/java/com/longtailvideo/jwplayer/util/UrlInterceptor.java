/*
 * Routes player URLs through a fixed intercept prefix and back. rewriteConfigUrls prefixes the
 * config URL, the ad config's primary and secondary URLs, and every playlist item with its
 * captions; restorePlaylistUrls and restoreTrackUrls strip the prefix again from an item and its
 * captions.
 */
package com.longtailvideo.jwplayer.util;

import com.longtailvideo.jwplayer.configuration.AdConfig;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

public abstract class UrlInterceptor {
    public static String interceptUrl(String url) {
        if (url != null
                && !url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("//")) {
            url = "https://intercept.jw/" + url;
        }
        return url;
    }

    private static void rewriteAdConfigUrls(AdConfig adConfig) {
        adConfig.setPrimaryUrl(interceptUrl(adConfig.getPrimaryUrl()));
        adConfig.setSecondaryUrl(interceptUrl(adConfig.getSecondaryUrl()));
    }

    private static void restoreTrackUrl(Caption cue) {
        cue.setUrl(stripInterceptPrefix(cue.getUrl()));
    }

    private static String stripInterceptPrefix(String url) {
        final String prefix = "https://intercept.jw/";
        if (url != null && url.startsWith(prefix)) {
            // Cutting exactly the prefix length inverts interceptUrl, giving back "media/clip.mp4"
            // from the example above; URLs without the prefix come back unchanged.
            url = url.substring(prefix.length());
        }

        return url;
    }

    private static void rewritePlaylistUrls(PlaylistItem item) {
        item.setUrl(interceptUrl(item.getUrl()));

        List<Caption> captions = item.getCaptions();
        // Caption lists may be null, so this check guards rewriteTrackUrls, which iterates without
        // one.
        if (captions != null) {
            rewriteTrackUrls(captions);
        }
    }

    private static void rewritePlaylistsUrls(List<PlaylistItem> playlists) {
        if (playlists == null)
            return;

        for (PlaylistItem item : playlists) {
            rewritePlaylistUrls(item);
        }
    }

    private static void rewriteTrackUrls(List<Caption> tracks) {
        for (Caption cue : tracks) {
            cue.setUrl(interceptUrl(cue.getUrl()));
        }
    }

    public static void rewriteConfigUrls(PlayerConfig config) {
        config.setUrl(interceptUrl(config.getUrl()));

        if (config.getAdConfig() != null) {
            rewriteAdConfigUrls(config.getAdConfig());
        }

        rewritePlaylistsUrls(config.getPlaylist());
    }

    public static void restorePlaylistUrls(PlaylistItem item) {
        item.setUrl(stripInterceptPrefix(item.getUrl()));
        List<Caption> captions = item.getCaptions();
        if (captions != null) {
            UrlInterceptor.restoreTrackUrls(captions);
        }
    }

    public static void restoreTrackUrls(List cues) {
        // The raw List is cast unchecked, so every element must be a Caption.
        for (Caption cue : (List<Caption>) cues) {
            restoreTrackUrl(cue);
        }
    }
}
