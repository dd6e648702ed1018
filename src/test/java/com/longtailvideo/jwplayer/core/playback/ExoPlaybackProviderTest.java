/*
 * Tests ExoPlaybackProvider through ProviderRouter. The WebView's evaluateJavascript only records
 * scripts, so every nativeProvider call meant for the web player can be read back as text. setUp
 * wires the provider to a PlayerHost, the shared StateTracker and CastController, a time tracker
 * over playlist and seek dispatchers, and a PlaybackListener that records error, playing and
 * ready; the router registers the provider under the id "exo". Each test loads an item through the
 * router, then simulates the engine finishing its source load with sourceLoaded, which supplies a
 * timeline, a manifest and fixed video, audio and text tracks.
 */
package com.longtailvideo.jwplayer.core.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.android.exoplayer2.EnginePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.ads.AdBreakScheduler;
import com.longtailvideo.jwplayer.ads.ima.ImaAdsManager;
import com.longtailvideo.jwplayer.cast.CastController;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.StateTracker;
import com.longtailvideo.jwplayer.core.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.PlaylistDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.SeekDispatcher;
import com.longtailvideo.jwplayer.entitlement.AdsPlaybackController;
import com.longtailvideo.jwplayer.freewheel.FwController;
import com.longtailvideo.jwplayer.fullscreen.FullscreenController;
import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.media.ads.AdTag;
import com.longtailvideo.jwplayer.player.HlsPlayer;
import com.longtailvideo.jwplayer.playback.metadata.PlaylistNotifier;
import com.longtailvideo.jwplayer.playback.metadata.PlaylistTimeTracker;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExoPlaybackProviderTest {
    /**
     * Scripts the provider evaluated, in order; reports drains this list.
     */
    private final List<String> js = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    private final StateTracker state = new StateTracker();
    private final CastController cast = new CastController();
    private PlayerHost core;
    private ExoPlaybackProvider provider;
    private ProviderRouter router;

    @Before
    public void setUp() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                js.add(script);
            }
        };
        core = new PlayerHost(webView);
        PlaylistDispatcher playlists = new PlaylistDispatcher();
        provider = new ExoPlaybackProvider(new Handler(Looper.getMainLooper()), new com.longtailvideo.jwplayer.player.PlayerHost(),
                state, null, new PlayerConfig(), new FullscreenController(), new ExoPlaybackProvider.PlaybackListener() {
                    public void onPlaybackError(Exception e) { heard.add("error"); }
                    public void onContentPlaying() { heard.add("playing"); }
                    public void onContentReady() { heard.add("ready"); }
                }, cast, new PlaylistTimeTracker(playlists, new SeekDispatcher(playlists, new AdEventDispatcher())),
                null, new PlaylistNotifier(), null);
        router = new ProviderRouter(ProviderType.PLAYER_PROVIDER);
        router.registerProvider(ProviderType.PLAYER_PROVIDER, provider);
        router.bindPlayer(core);
        // The id is the first argument of every nativeProvider call, as in PLAYING below.
        router.setProviderId("exo");
    }

    // what reached the web player since the last call
    private List<String> reports() {
        // Idling first lets posted work emit its scripts. Copying and then clearing the list means
        // each call returns only scripts that are new since the last one.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>(js);
        js.clear();
        return out;
    }

    private EnginePlayer engine() {
        // Reaches through the HlsPlayer wrapper to the engine; while provider.exoPlayer is null
        // this throws NullPointerException.
        return ((HlsPlayer) provider.exoPlayer).exoPlayer;
    }

    private void load(String url, String item, float startPos, boolean ready) {
        // Fills the router's remaining arguments with fixed values; the FreeWheel test calls
        // router.load directly to pass false in the sixth position.
        router.load(url, null, null, item, null, true, startPos, ready, 1f);
    }

    private static Format video(int width, int height, int bitrate) {
        // Only width, height and bitrate vary, and the id is "v" plus the height, for example
        // v720.
        return new Format("v" + height, null, "video/avc", bitrate, width, height, 30f, -1, -1, null);
    }

    private static Format track(String id, String label, String mime, String language) {
        return new Format(id, label, mime, 128000, -1, -1, -1f, 2, 48000, language);
    }

    private static Object hls(boolean endlist) {
        // endlist marks a finished HLS playlist: true for VOD items, false for live ones.
        return new com.google.android.exoplayer2.source.hls.HlsManifest(
                new com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist(Collections.<String>emptyList(), endlist));
    }

    // the source of the current engine loads: one window, live ones 10 s behind their end
    private void sourceLoaded(long durationMs, boolean live, Object manifest) {
        // Video tracks are listed 720p, 1080p, 360p; the quality list reported later is sorted as
        // 1080p, 720p, 360p. Of the three text tracks, only the first two appear in the captions
        // report, so the TTML track with language "unknown" is left out.
        engine().sourceLoaded(new Timeline(new Timeline.Window(durationMs, durationMs - 10000, live)), manifest,
                Arrays.asList(video(1280, 720, 2500000), video(1920, 1080, 5000000), video(640, 360, 800000)),
                Arrays.asList(track("a1", "Commentary", "audio/mp4a-latm", "en"), track("a2", null, "audio/mp4a-latm", "fr"),
                        track("a3", null, "audio/mp4a-latm", null)),
                Arrays.asList(track("t1", "English CC", "application/cea-608", null), track("t2", null, "text/vtt", "de"),
                        track("t3", null, "application/ttml+xml", "unknown")));
    }

    private void loadVod() {
        // A 60-second VOD item with start position -1 and no ready hold.
        load("http://127.0.0.1/a.m3u8", "{}", -1f, false);
        sourceLoaded(60000, false, hls(true));
    }

    // arguments of the last report NAME, null if none
    private static String args(List<String> reports, String name) {
        String found = null;
        for (String report : reports) {
            if (report.startsWith("nativeProvider." + name + "(")) {
                // Cuts "nativeProvider." (15 characters), the name and "(" from the front and ");"
                // from the end, so seeked("exo",55.5); gives "exo",55.5. A later match overwrites
                // an earlier one, so the last report wins.
                found = report.substring(name.length() + 16, report.length() - 2);
            }
        }
        return found;
    }

    private static final String PLAYING = "nativeProvider.stateChanged(\"exo\",\"playing\");";

    @Test
    public void loadPlayPauseSeekMuteRateAndTrackChangeReachTheWebPlayer() throws Exception {
        // The start position of 2 is reported before any source exists.
        load("http://127.0.0.1/a.m3u8", "{}", 2f, false);
        assertEquals(2f, router.getCurrentPositionJS(), 0f);
        reports();
        sourceLoaded(60000, false, hls(true));
        // The duration of 60000 ms is reported in seconds, followed by loaded.
        assertEquals(Arrays.asList("nativeProvider.durationChanged(\"exo\",60.0);", "nativeProvider.loaded(\"exo\");"), reports());

        router.play();
        List<String> r = reports();
        assertTrue(r.contains(PLAYING));
        // The first play makes the PlaybackListener hear ready and then playing.
        assertEquals(Arrays.asList("ready", "playing"), heard);
        // substring(6) skips the six characters of "exo" with its quotes and comma, leaving the
        // JSON array.
        JSONArray levels = new JSONArray(args(r, "qualityLevels").substring(6));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < levels.length(); i++) {
            labels.add(levels.getJSONObject(i).getString("label"));
            assertEquals(i, levels.getJSONObject(i).getInt("index"));
        }
        // Auto comes first at index 0, then the tracks by descending height, and each level's
        // index equals its position.
        assertEquals(Arrays.asList("Auto", "1080p", "720p", "360p"), labels);
        // A track without a label takes its language's display name, French for fr, or else its
        // id, a3. Only the first track is the default; the report ends with 0, while the captions
        // report ends with -1 when no track is chosen.
        assertEquals("\"exo\",[{\"name\":\"Commentary\",\"language\":\"en\",\"mimeType\":\"mp4a-latm\",\"autoSelect\":true,\"defaultTrack\":true},"
                + "{\"name\":\"French\",\"language\":\"fr\",\"mimeType\":\"mp4a-latm\",\"autoSelect\":true,\"defaultTrack\":false},"
                + "{\"name\":\"a3\",\"mimeType\":\"mp4a-latm\",\"autoSelect\":true,\"defaultTrack\":false}],0", args(r, "audioTracks"));
        // German comes from de, and the TTML track is absent.
        assertEquals("\"exo\",[{\"label\":\"English CC\",\"kind\":\"captions\",\"default\":false},"
                + "{\"label\":\"German\",\"kind\":\"captions\",\"default\":false}],-1", args(r, "captions"));
        // the engine renders its first track, 720p: an automatic choice
        assertTrue(args(r, "qualityChanged").matches("\"exo\",\\{.*\"label\":\"720p\".*},true,\"AUTO\""));

        state.setState(PlayerState.PAUSED);
        router.pause();
        assertEquals(Collections.singletonList("nativeProvider.stateChanged(\"exo\",\"paused\");"), reports());

        router.mute(true);
        // Mute leaves no report of its own; it shows only in the engine's private volume field,
        // which is read by reflection.
        Field volume = EnginePlayer.class.getDeclaredField("volume");
        volume.setAccessible(true);
        assertEquals(0f, volume.getFloat(engine()), 0f);
        router.setPlaybackRate(1.5f);
        assertEquals(Collections.singletonList("nativeProvider.playbackRateChanged(\"exo\",1.5);"), reports());

        // Index 1 of the quality list is 1080p because index 0 is Auto. A chosen level reports
        // false and "api", where the engine's own choice reported true and "AUTO".
        router.setCurrentQuality(1);
        r = reports();
        assertEquals(1, r.size());
        assertTrue(args(r, "qualityChanged").matches("\"exo\",\\{.*\"label\":\"1080p\".*},false,\"api\""));
        router.setCurrentAudioTrack(2);
        router.setSubtitlesTrack(1);
        // The audio choice of 2 lands on renderer 1 and the subtitle choice of 1 on renderer 2.
        assertEquals(2, engine().getSelectedTrack(1));
        assertEquals(1, engine().getSelectedTrack(2));

        // negative targets count back from the end; -5.001 s stands for 5 s
        router.seek(-4.5f);
        // Counted back from the 60 s end, -4.5 gives 55.5.
        assertEquals("\"exo\",55.5", args(reports(), "seeked"));
        router.seek(-5.001f);
        assertEquals("\"exo\",55.0", args(reports(), "seeked"));
        // clamped to the end, where playback completes without ads
        router.seek(100f);
        // 100 s lies past the 60 s item, so seeked reports 60.0 and the state becomes complete
        // within the same drain.
        assertEquals(Arrays.asList("nativeProvider.seeked(\"exo\",60.0);", "nativeProvider.stateChanged(\"exo\",\"complete\");"), reports());
    }

    @Test
    public void liveStreamsReportTheirDurationAndDvrSeeksReachTheLiveEdge() {
        load("http://127.0.0.1/live.m3u8", "{}", -1f, false);
        // A 180 s live window with the HLS playlist still open.
        sourceLoaded(180000, true, hls(false));
        router.play();
        // A live DVR duration is reported as the negative window length, -180.0.
        assertTrue(router.getWebTickData().contains("\"duration\":-180.0"));
        // -30 counts back from the window end: the engine goes to 180000 - 30000 = 150000 ms, and
        // the position is reported relative to the end as -30.
        router.seek(-30f);
        assertEquals(150000, engine().getCurrentPosition());
        assertEquals("\"exo\",-30.0", args(reports(), "seeked"));
        assertEquals(-30f, router.getPositionJS(), 0f);
        // Past the end, the position is clamped to 180000.
        router.seek(500f);
        assertEquals(180000, engine().getCurrentPosition());
        // -25 lands at 170000, the window's default position 10 s behind its end, rather than at
        // 155000.
        router.seek(-25f);
        assertEquals(170000, engine().getCurrentPosition());

        // a short live window is no DVR
        load("http://127.0.0.1/live.mpd", "{}", -1f, false);
        // For this 60 s live DASH window the router reports -1 rather than -60.
        sourceLoaded(60000, true, new com.google.android.exoplayer2.source.dash.manifest.DashManifest(true));
        assertEquals(-1f, router.getDurationJS(), 0f);
    }

    @Test
    public void aSourceErrorReloadsAndOtherErrorsAreReported() {
        loadVod();
        router.play();
        reports();
        EnginePlayer first = engine();
        // A source error caused by BehindLiveWindowException makes the provider build a new engine
        // instead of reporting an error.
        first.sourceError(new ExoPlaybackException(0, new IOException(new com.google.android.exoplayer2.source.BehindLiveWindowException())));
        assertNotSame(first, engine());
        // The new engine loads its source and playback resumes, with no error reported to the page
        // or the listener.
        sourceLoaded(60000, false, hls(true));
        List<String> r = reports();
        assertTrue(r.contains(PLAYING));
        assertNull(args(r, "error"));
        assertFalse(heard.contains("error"));

        // Any other error is reported to the page as the cause's toString and reaches the
        // PlaybackListener.
        engine().sourceError(new ExoPlaybackException(1, new IllegalStateException("decoder failed")));
        assertEquals(Collections.singletonList("nativeProvider.error(\"exo\",\"java.lang.IllegalStateException: decoder failed\");"), reports());
        assertTrue(heard.contains("error"));
    }

    @Test
    public void aDaiItemHoldsPlayUntilItsStreamIsHandedOverOrFails() {
        final List<String> requests = new ArrayList<>();
        ImaAdsManager ads = new ImaAdsManager(new ImaSdkFactory() {
            @Override
            public StreamRequest createLiveStreamRequest(String assetKey, String apiKey) {
                requests.add(assetKey + "/" + apiKey);
                return super.createLiveStreamRequest(assetKey, apiKey);
            }

            @Override
            public StreamRequest createVodStreamRequest(String contentSourceId, String videoId, String apiKey) {
                requests.add(contentSourceId + "/" + videoId + "/" + apiKey);
                return super.createVodStreamRequest(contentSourceId, videoId, apiKey);
            }
        }, new AdsLoader(), core, null);
        provider.adsManager = ads;
        // An assetKey leads to a live stream request; contentSourceId with videoId leads to a VOD
        // request, as the later item shows.
        load("http://127.0.0.1/dai.m3u8", "{\"imaDaiSettings\":{\"assetKey\":\"k1\",\"apiKey\":\"not-a-key\"}}", -1f, false);
        assertEquals(Collections.singletonList("k1/not-a-key"), requests);
        router.play();
        // play is remembered in playAfterAds, and no engine exists until the stream is handed
        // over.
        assertTrue(provider.playAfterAds);
        assertNull(provider.exoPlayer);
        // the stream manager is handed over after the request returned: the stream plays
        reports();
        assertNotNull(ads.streamManager);
        sourceLoaded(60000, false, hls(true));
        assertTrue(reports().contains(PLAYING));

        // settings without keys: after the loader's error the content plays without ads
        load("http://127.0.0.1/b.m3u8", "{\"imaDaiSettings\":{\"apiKey\":\"not-a-key\"}}", -1f, false);
        router.play();
        reports();
        // Without an asset key no stream manager is set, and ads are inactive once the loader's
        // error has been handled.
        assertNull(ads.streamManager);
        assertFalse(ads.adsActive);
        sourceLoaded(60000, false, hls(true));
        assertTrue(reports().containsAll(Arrays.asList("nativeProvider.loaded(\"exo\");", PLAYING)));
        // The VOD request records the content source id, the video id and the API key.
        load("http://127.0.0.1/vod.m3u8", "{\"imaDaiSettings\":{\"contentSourceId\":\"cs1\",\"videoId\":\"v1\",\"apiKey\":\"not-a-key\"}}", -1f, false);
        assertEquals(Arrays.asList("k1/not-a-key", "cs1/v1/not-a-key"), requests);
        reports();

        // a plain item resets the ad state and loads its content
        loadVod();
        List<String> r = reports();
        assertTrue(r.containsAll(Arrays.asList("nativeProvider.setContentActive(true);", "nativeProvider.setControlsEnabled(true);",
                "nativeProvider.setAdMode(false);", "nativeProvider.loaded(\"exo\");")));
        assertNull(ads.streamManager);
        // a seek over an ad break snaps back: playback is forced on for the ad stream
        ads.snapbackTimeMs = 20000;
        // With a snapback time of 20000 ms set, the engine is at 30000 ms after the seek and
        // playing is reported.
        router.seek(30f);
        assertEquals(30000, engine().getCurrentPosition());
        assertTrue(reports().contains(PLAYING));

        // without a loader a DAI item plays its content
        provider.adsManager = new ImaAdsManager(new ImaSdkFactory(), null, core, null);
        load("http://127.0.0.1/dai.m3u8", "{\"imaDaiSettings\":{\"assetKey\":\"k1\"}}", -1f, false);
        router.play();
        sourceLoaded(60000, false, hls(true));
        assertTrue(reports().contains(PLAYING));
    }

    @Test
    public void aLazilyLoadedFreeWheelItemLoadsOnPlay() {
        // With a FreeWheel controller present, a load that passes false in the sixth position
        // creates no engine until play.
        provider.freewheelController = new FwController(provider, core);
        router.load("http://127.0.0.1/a.m3u8", null, null, "{}", null, false, -1f, false, 1f);
        assertNull(provider.exoPlayer);
        router.setSubtitlesTrack(1); // chosen before the player exists
        router.play();
        sourceLoaded(60000, false, hls(true));
        List<String> r = reports();
        assertTrue(r.contains(PLAYING));
        // The subtitle choice made before the engine existed shows up as the trailing 1 in the
        // captions report.
        assertTrue(args(r, "captions").endsWith("],1"));
    }

    @Test
    public void playIsHeldByTheReadyHoldBackACastSkipAndScheduledAds() {
        // With the ready hold on, the source loads, yet ready is not heard and buffering is not
        // reported.
        load("http://127.0.0.1/a.m3u8", "{}", -1f, true);
        sourceLoaded(60000, false, hls(true));
        assertTrue(heard.isEmpty());
        assertFalse(reports().contains("nativeProvider.setBuffering(true);"));
        // The cast skip consumes one play: ready is heard and the flag is reset, but nothing
        // plays.
        cast.skipNextPlay = true;
        router.play();
        assertEquals(Collections.singletonList("ready"), heard);
        assertFalse(cast.skipNextPlay);
        assertFalse(reports().contains(PLAYING));

        final List<String> played = new ArrayList<>();
        AdsPlaybackController.AdController adController = new AdsPlaybackController.AdController() {
            public void playAd() { played.add("ad"); }
        };
        provider.adsPlayback = new AdsPlaybackController(core, provider);
        provider.adsPlayback.adController = adController;
        // A schedule with a preroll and a postroll: the next play starts the preroll instead of
        // the content, and the play after that starts the content.
        provider.adsPlayback.adSchedule = new AdBreakScheduler(Arrays.asList(new AdTag("pre", AdServer.VAST, "http://127.0.0.1/pre"),
                new AdTag("post", AdServer.VAST, "http://127.0.0.1/post")), adController);
        router.play();
        assertEquals(Collections.singletonList("ad"), played);
        assertFalse(reports().contains(PLAYING));
        router.play();
        assertTrue(reports().contains(PLAYING));
        // the content ends: the postroll plays and playback does not complete yet
        router.seek(60f);
        assertEquals(Arrays.asList("ad", "ad"), played);
        assertNull(args(reports(), "stateChanged"));
        // without a schedule the content's end completes playback
        provider.adsPlayback.adSchedule = null;
        router.seek(60f);
        assertEquals("\"exo\",\"complete\"", args(reports(), "stateChanged"));
    }
}
