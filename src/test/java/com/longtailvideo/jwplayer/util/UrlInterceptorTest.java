/*
 * Checks that rewriteConfigUrls puts a fixed base in front of relative URLs in the config, its ad
 * config, playlist items and caption tracks. Absolute and protocol-relative URLs are left alone.
 * It also checks that restorePlaylistUrls gives one item and its captions their old URLs back.
 */
package com.longtailvideo.jwplayer.util;

import static org.junit.Assert.assertEquals;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlInterceptorTest {
    @Test
    public void rewritesLocalUrlsAndRestoresItem() throws Exception {
        String in = "{'file':'video.mp4','adConfig':{'primaryUrl':'ads/vast.xml','secondaryUrl':'https://ads.test/v.xml'},"
                + "'playlist':[{'file':'local.mp4','tracks':[{'file':'subs.vtt'},{'file':'//cdn.test/en.vtt'}]},{'file':'http://cdn.test/v.mp4'}]}";
        // Single quotes in the input are turned into double quotes before parsing.
        PlayerConfig config = PlayerConfig.fromJson(new JSONObject(in.replace('\'', '"')));
        UrlInterceptor.rewriteConfigUrls(config);
        // The base put in front of each relative URL.
        String p = "https://intercept.jw/";
        assertEquals(p + "video.mp4", config.getUrl());
        assertEquals(p + "ads/vast.xml", config.getAdConfig().getPrimaryUrl());
        // An https URL is left as it is.
        assertEquals("https://ads.test/v.xml", config.getAdConfig().getSecondaryUrl());
        PlaylistItem item = config.getPlaylist().get(0);
        assertEquals(p + "local.mp4", item.getUrl());
        assertEquals(p + "subs.vtt", item.getCaptions().get(0).getUrl());
        // A protocol-relative URL starting with // is treated as absolute and kept.
        assertEquals("//cdn.test/en.vtt", item.getCaptions().get(1).getUrl());
        assertEquals("http://cdn.test/v.mp4", config.getPlaylist().get(1).getUrl());

        // After restore, the item and its relative caption lose the base, and the
        // protocol-relative caption stays as it was.
        UrlInterceptor.restorePlaylistUrls(item);
        assertEquals("local.mp4", item.getUrl());
        assertEquals("subs.vtt", item.getCaptions().get(0).getUrl());
        assertEquals("//cdn.test/en.vtt", item.getCaptions().get(1).getUrl());
    }
}
