/*
 * Drives an ExoPlaybackProvider through a ProviderRouter with an engine the test controls, and
 * checks how timed metadata and the selected track formats reach two sinks: META events on the
 * metadata handler sets, and nativeProvider.metadata script calls on the WebView. setUp builds a
 * WebView that records scripts instead of running them, puts one listener on both the primary and
 * the secondary handler set, and gives the provider a PlaylistNotifier whose listener records each
 * EMSG playlist. load() must run before any engine call, because it creates the HlsPlayer that
 * holds the engine. Work posted to the main looper only shows once that looper is idled, so each
 * check of js or metaEvents idles it first.
 */
package com.longtailvideo.jwplayer.core.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.exoplayer2.EnginePlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.StateTracker;
import com.longtailvideo.jwplayer.core.bridge.HandlerSetup;
import com.longtailvideo.jwplayer.core.bridge.events.MetaEvent;
import com.longtailvideo.jwplayer.events.listeners.MetaListener;
import com.longtailvideo.jwplayer.fullscreen.FullscreenController;
import com.longtailvideo.jwplayer.player.HlsPlayer;
import com.longtailvideo.jwplayer.playback.metadata.PlaylistNotifier;
import com.longtailvideo.jwplayer.playback.metadata.PlaylistTimeTracker;
import com.longtailvideo.jwplayer.playback.metadata.PlaylistUpdateListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MetadataHandlerTest {
    /**
     * Every script the WebView was asked to evaluate, in call order; metadataCalls picks the
     * metadata calls out of it.
     */
    private final List<String> js = new ArrayList<>();
    /**
     * Fed by both handler sets through one listener, so a single dispatched event shows up here
     * twice.
     */
    private final List<Object> metaEvents = new ArrayList<>();
    /**
     * One entry per notifier update, holding the list carried by that event.
     */
    private final List<List> emsgPlaylists = new ArrayList<>();
    private ProviderRouter router;
    private ExoPlaybackProvider provider;

    /**
     * V1 and A1 hold the exact values that the second half of
     * selectedFormatsArePublishedOnFirstFrame expects to read back; V2 and A2 differ in every one
     * of those values, so a wrong pick shows up.
     */
    private static final Format V1 = new Format("v1", null, "video/avc", 2000000, 1280, 720, 30f, -1, -1, null);
    private static final Format V2 = new Format("v2", null, "video/avc", 800000, 640, 360, 25f, -1, -1, null);
    private static final Format A1 = new Format("a1", null, "audio/mp4a-latm", 128000, -1, -1, -1f, 2, 48000, "en");
    private static final Format A2 = new Format("a2", "Deutsch", "audio/mp4a-latm", 96000, -1, -1, -1f, 6, 44100, "de");

    @Before
    public void setUp() {
        // Records each script and never calls the callback, so no script result ever comes back to
        // the code under test.
        WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                js.add(script);
            }
        };
        HandlerSetup.HandlerSetPair pair = HandlerSetup.createEventHandlers(webView);
        MetaListener metaListener = metaEvents::add;
        // Both sets get the same listener, which is why one event gives two equal entries in
        // metaEvents.
        pair.primarySet.metadata.addListener(MetaEvent.META, metaListener);
        pair.secondarySet.metadata.addListener(MetaEvent.META, metaListener);
        PlaylistNotifier notifier = new PlaylistNotifier();
        notifier.listeners.add((PlaylistUpdateListener) event -> emsgPlaylists.add(event.getPlaylist()));
        // The time tracker is wired to the primary set's playlist and seek handlers, and the
        // provider gets the shared metadata handlers and the recording notifier.
        provider = new ExoPlaybackProvider(new Handler(Looper.getMainLooper()), new com.longtailvideo.jwplayer.player.PlayerHost(),
                new StateTracker(), null, new PlayerConfig(), new FullscreenController(), new ExoPlaybackProvider.PlaybackListener() {
                    public void onPlaybackError(Exception e) {}
                    public void onContentPlaying() {}
                    public void onContentReady() {}
                }, null,
                new PlaylistTimeTracker(pair.primarySet.playlist, pair.primarySet.seek), pair.handlers.metadata, notifier, null);
        router = new ProviderRouter(ProviderType.PLAYER_PROVIDER);
        router.registerProvider(ProviderType.PLAYER_PROVIDER, provider);
        router.bindPlayer(new PlayerHost(webView));
        // metadataCalls asserts that this id is the first argument of every metadata script call.
        router.setProviderId("exo");
    }

    private EnginePlayer load() {
        // Each call replaces the engine, so the format test's second round starts from a fresh
        // player; the cast below assumes the provider now holds an HlsPlayer.
        router.load("http://127.0.0.1/a.m3u8", null, null, "{}", null, true, -1f, true, 1f);
        return ((HlsPlayer) provider.exoPlayer).exoPlayer;
    }

    private List<JSONObject> metadataCalls() throws Exception {
        // Flushes posted work first; without this, script calls still queued on the main looper
        // would be missed.
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> calls = new ArrayList<>();
        for (String call : js) {
            if (call.startsWith("nativeProvider.metadata(")) {
                // Wraps the argument text in brackets so it parses as a JSON array: for
                // nativeProvider.metadata("exo", {...}) the array is ["exo", {...}], and
                // getString(1) returns the second element as JSON text either way, which is then
                // parsed again.
                JSONArray args = new JSONArray("[" + call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')) + "]");
                assertEquals("exo", args.getString(0));
                calls.add(new JSONObject(args.getString(1)));
            }
        }
        return calls;
    }

    @Test
    public void id3BecomesMetaEventAndEmsgGoesToNotifier() throws Exception {
        EnginePlayer engine = load();
        Id3Frame id3 = new Id3Frame("TXXX");
        com.google.android.exoplayer2.metadata.emsg.EventMessage emsg = new com.google.android.exoplayer2.metadata.emsg.EventMessage("urn:scte:scte35:2013:bin", "1", new byte[] {1});
        // One batch carries an ID3 frame and an EMSG message together, so the test sees how they
        // split.
        engine.outputMetadata(new Metadata(id3, emsg));
        // The EMSG reaches the notifier at once, before any idling, as a one-item list.
        assertEquals(Collections.singletonList(Collections.singletonList(emsg)), emsgPlaylists);
        shadowOf(Looper.getMainLooper()).idle();
        // The ID3 frame became a single event, counted once per handler set.
        assertEquals(2, metaEvents.size());
        assertSame(metaEvents.get(0), metaEvents.get(1));
        assertEquals(Collections.singletonList(id3),
                ((com.longtailvideo.jwplayer.events.MetaEvent) metaEvents.get(0)).getMetadata().getId3Frames());

        // an EMSG-only batch makes no meta event, an empty one nothing at all
        engine.outputMetadata(new Metadata(emsg));
        // An empty batch must not notify or dispatch anything.
        engine.outputMetadata(new Metadata());
        shadowOf(Looper.getMainLooper()).idle();
        // The EMSG-only batch added one playlist, the empty batch none, and neither added a META
        // event.
        assertEquals(2, emsgPlaylists.size());
        assertEquals(2, metaEvents.size());
    }

    @Test
    public void selectedFormatsArePublishedOnFirstFrame() throws Exception {
        // a single rendition of each kind publishes its details too
        EnginePlayer engine = load();
        // One video and one audio rendition only, with V2 and A2.
        engine.sourceLoaded(new Timeline(new Timeline.Window(60000, 0, false)), null, Arrays.asList(V2), Arrays.asList(A2), Collections.<Format>emptyList());
        router.play();
        List<JSONObject> calls = metadataCalls();
        // Two calls are published on play; the second holds audio details, here language de from
        // A2.
        assertEquals(2, calls.size());
        assertEquals("de", calls.get(1).getString("audioLanguage"));
        // Only js is cleared; metaEvents keeps its entries, though this test adds none before the
        // ID3 check.
        js.clear();

        engine = load();
        engine.sourceLoaded(new Timeline(new Timeline.Window(60000, 0, false)), null, Arrays.asList(V1, V2), Arrays.asList(A1, A2), Collections.<Format>emptyList());
        // Loading the formats alone publishes nothing; publishing waits for play.
        assertEquals(0, metadataCalls().size());
        router.play();
        calls = metadataCalls();
        assertEquals(2, calls.size());
        // The first call holds only video details and the second adds the audio ones.
        assertFalse(calls.get(0).has("audioSampleRate"));
        // the audio details are added to the video details
        JSONObject meta = calls.get(1);
        // The values come from V1 and A1, the first entry in each list.
        assertEquals("v1", meta.getString("videoTrackId"));
        assertEquals(2000000, meta.getInt("videoBitrate"));
        assertEquals(1280, meta.getInt("width"));
        assertEquals(720, meta.getInt("height"));
        assertEquals(30.0, meta.getDouble("frameRate"), 0);
        assertEquals("video/avc", meta.getString("videoMimeType"));
        assertEquals(2, meta.getInt("audioChannels"));
        assertEquals(48000, meta.getInt("audioSampleRate"));
        assertEquals(128000, meta.getInt("audioBitrate"));
        assertEquals("en", meta.getString("audioLanguage"));
        assertEquals("audio/mp4a-latm", meta.getString("audioMimeType"));

        // later ID3 events carry no format details
        engine.outputMetadata(new Metadata(new Id3Frame("PRIV")));
        shadowOf(Looper.getMainLooper()).idle();
        // One ID3 event, counted twice; the format publications above did not go through META
        // events.
        assertEquals(2, metaEvents.size());
        // The event's metadata serializes to an object with no keys, so no format fields ride
        // along.
        assertEquals(0, ((com.longtailvideo.jwplayer.events.MetaEvent) metaEvents.get(0)).getMetadata().toJson().length());
    }
}
