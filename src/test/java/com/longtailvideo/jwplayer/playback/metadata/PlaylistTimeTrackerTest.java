/*
 * Wires a WebView bridge, a PlaylistTimeTracker, an ExoPlaybackProvider and a ProviderRouter, then
 * loads an HLS manifest with program-date-time and date-range tags. It sends time, seek, seeked
 * and playlistItem events through the bridge and records which TimedTags the tracker hands to its
 * listener. The shared tags list is filled by that listener, and starts() clears it, sends one
 * event and returns the start times received. This shows when a tag is handed on, how seeks change
 * that, and how a new item clears the tags.
 */
package com.longtailvideo.jwplayer.playback.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.StateTracker;
import com.longtailvideo.jwplayer.core.bridge.HandlerSetup;
import com.longtailvideo.jwplayer.core.bridge.WebHandlers;
import com.longtailvideo.jwplayer.core.playback.ExoPlaybackProvider;
import com.longtailvideo.jwplayer.core.playback.ProviderRouter;
import com.longtailvideo.jwplayer.core.playback.ProviderType;
import com.longtailvideo.jwplayer.events.DateRange;
import com.longtailvideo.jwplayer.events.ProgramDateTime;
import com.longtailvideo.jwplayer.events.TimedTag;
import com.longtailvideo.jwplayer.fullscreen.FullscreenController;
import com.longtailvideo.jwplayer.player.HlsPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTimeTrackerTest {
    /**
     * Filled by the listener added to the tracker; starts() clears it before each event.
     */
    private final List<TimedTag> tags = new ArrayList<>();
    private HandlerSetup.HandlerSetPair pair;

    /**
     * Idles the main looper after the event, so work the handler posts is done before the
     * assertions.
     */
    private void send(WebHandlers.BridgeHandler handler, String event, String json) {
        handler.onEvent(event, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every event here, time included, goes to the seek bridge handler.
     */
    private List<Double> starts(String event, String json) {
        tags.clear();
        send(pair.handlers.seek, event, json);
        List<Double> starts = new ArrayList<>();
        for (TimedTag tag : tags) {
            starts.add(tag.getStartTime());
        }
        return starts;
    }

    @Test
    public void manifestTagsAreHandedOnAsPlaybackPassesThem() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        pair = HandlerSetup.createEventHandlers(webView);
        PlaylistTimeTracker tracker = new PlaylistTimeTracker(pair.primarySet.playlist, pair.primarySet.seek);
        tracker.listeners.add((TimedTagListener) tags::add);
        ExoPlaybackProvider provider = new ExoPlaybackProvider(new Handler(Looper.getMainLooper()), new com.longtailvideo.jwplayer.player.PlayerHost(),
                new StateTracker(), null, new PlayerConfig(), new FullscreenController(), null, null, tracker,
                pair.handlers.metadata, new PlaylistNotifier(), null);
        ProviderRouter router = new ProviderRouter(ProviderType.PLAYER_PROVIDER);
        router.registerProvider(ProviderType.PLAYER_PROVIDER, provider);
        router.bindPlayer(new PlayerHost(webView));
        router.load("http://127.0.0.1/live.m3u8", null, null, "{}", null, true, -1f, true, 1f);
        // Tag positions follow the segment lengths: the first program date time is at 0, the date
        // range follows the first 6 s segment at 6, and the second program date time follows the 4
        // s segment at 10. The stream is 16 s long, matching the 16000 ms window.
        List<String> manifest = Arrays.asList("#EXTM3U",
                "#EXT-X-PROGRAM-DATE-TIME:2020-01-01T00:00:00.123456-05:00",
                "#EXTINF:6.0,",
                "#EXT-X-DATERANGE:ID=\"ad1\",START-DATE=\"2020-01-01T05:00:06.000500Z\",PLANNED-DURATION=4.5,X-NOTE=\"a,b\"",
                "#EXTINF:4.0,",
                "#EXT-X-PROGRAM-DATE-TIME:2020-01-01T05:00:10Z",
                "#EXTINF:6.0,",
                "#EXT-X-ENDLIST");
        ((HlsPlayer) provider.exoPlayer).exoPlayer.sourceLoaded(new Timeline(new Timeline.Window(16000, 0, false)),
                new HlsManifest(new HlsMediaPlaylist(manifest, true)), Collections.<Format>emptyList(), Collections.<Format>emptyList(), Collections.<Format>emptyList());

        // At position 0 nothing is handed on; at 1 the tag starting at 0 is.
        assertEquals(Collections.emptyList(), starts("time", "{\"position\":0}"));
        assertEquals(Arrays.asList(0.0), starts("time", "{\"position\":1}"));
        ProgramDateTime first = (ProgramDateTime) tags.get(0);
        assertEquals(6.0, first.getEndTime(), 0);
        // The -05:00 offset becomes UTC 05:00:00, and .123456 s is cut to 123 ms: 1577836800 +
        // 18000 = 1577854800 s, plus 123 ms.
        assertEquals(1577854800123L, first.getDate().getTime());
        // At 7 only the range starting at 6 is handed on; the tag at 0 is not repeated.
        assertEquals(Arrays.asList(6.0), starts("time", "{\"position\":7}"));
        DateRange range = (DateRange) tags.get(0);
        assertEquals("ad1", range.getId());
        assertEquals(10.0, range.getEndTime(), 0);
        assertEquals(4.5, range.getPlannedDuration(), 0);
        // The .000500 fraction is cut to 0 ms, giving exactly 1577854806000.
        assertEquals(1577854806000L, range.getStartDate().getTime());
        assertEquals("a,b", range.getAttributes().get("X-NOTE"));

        // during a seek time updates are ignored; after it, tags not yet ended are followed again
        assertEquals(Collections.emptyList(), starts("seek", "{\"position\":7,\"offset\":-5}"));
        // Between seek and seeked, time 12 yields nothing, although it is past the tag at 10.
        assertEquals(Collections.emptyList(), starts("time", "{\"position\":12}"));
        assertEquals(Collections.emptyList(), starts("seeked", "{\"position\":2}"));
        // After seeking back to 2, the tag at 0, which runs to 6, has not ended, so time 3 hands
        // it on again.
        assertEquals(Arrays.asList(0.0), starts("time", "{\"position\":3}"));
        // a seek past a tag's end skips it
        starts("seek", "{\"position\":3,\"offset\":9}");
        starts("seeked", "{\"position\":12}");
        assertEquals(Arrays.asList(10.0), starts("time", "{\"position\":13}"));
        assertTrue(tags.get(0) instanceof ProgramDateTime);

        // a new playlist item drops the tags of the last manifest
        starts("seeked", "{\"position\":0.5}");
        send(pair.handlers.playlist, "playlistItem", "{\"index\":1,\"item\":{\"file\":\"http://127.0.0.1/b.m3u8\"}}");
        assertEquals(Collections.emptyList(), starts("time", "{\"position\":14}"));
    }
}
