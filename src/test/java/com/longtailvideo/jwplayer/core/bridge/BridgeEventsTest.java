/*
 * Drives the bridge from web player messages to native listeners. Each test looks up a named
 * JavaScript interface on a Robolectric WebView, calls its onEvent from a worker thread with an
 * event name and JSON, then idles the main looper so the dispatchers deliver to the registered
 * listeners. HandlerSetup.createEventHandlers builds a primary and a secondary set of dispatchers
 * over the same view, and the tests expect both sets to hear the same events in the same order.
 * Recorder turns each delivered event into a short string so that order and parsed fields can be
 * compared as lists, and a dynamic proxy covers the listener types Recorder does not implement.
 * The tests also pin down the IMA DAI ad-break hold, listener type checks, duplicate and missing
 * registrations, malformed JSON and viewability filtering.
 */
package com.longtailvideo.jwplayer.core.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.bridge.events.AdEventType;
import com.longtailvideo.jwplayer.core.bridge.events.AudioTrackEvent;
import com.longtailvideo.jwplayer.core.bridge.events.ControlsEvent;
import com.longtailvideo.jwplayer.core.bridge.events.MetaEvent;
import com.longtailvideo.jwplayer.core.bridge.events.QualityEvent;
import com.longtailvideo.jwplayer.core.bridge.events.FullscreenEvent;
import com.longtailvideo.jwplayer.core.bridge.events.IndexEvent;
import com.longtailvideo.jwplayer.core.bridge.events.PlayerStateEvent;
import com.longtailvideo.jwplayer.core.bridge.events.PlaylistEvent;
import com.longtailvideo.jwplayer.core.bridge.events.SeekEvent;
import com.longtailvideo.jwplayer.core.bridge.events.ViewClickEvent;
import com.longtailvideo.jwplayer.core.bridge.events.ViewStateEvent;
import com.longtailvideo.jwplayer.core.bridge.events.ViewableEvent;
import com.longtailvideo.jwplayer.core.dispatch.PlaybackDispatcher;
import com.longtailvideo.jwplayer.events.*;
import com.longtailvideo.jwplayer.events.listeners.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeEventsTest {
    /**
     * Names under which the bridge handlers are added as JavaScript interfaces; send looks the
     * handlers up by these exact strings.
     */
    private static final String AD = "AdvertisingEventHandler", LIST = "PlaylistEventHandler",
            STATE = "PlaybackEventHandler", SEEK = "SeekEventHandler";
    private WebView webView;
    private HandlerSetup.HandlerSetPair pair;

    @Before
    public void setUp() {
        // The shadow of this view keeps the JavaScript interfaces added to it, which is how send
        // can fetch a handler by name.
        webView = new WebView(RuntimeEnvironment.getApplication());
        pair = HandlerSetup.createEventHandlers(webView);
    }

    /** As the web player does: from its own thread, through the JavaScript interface of that name. */
    private void send(String handler, String name, String json) throws InterruptedException {
        WebHandlers.BridgeHandler target = (WebHandlers.BridgeHandler) shadowOf(webView).getJavascriptInterface(handler);
        // The web player calls in from its own thread. Joining means onEvent has returned before
        // send does, but whatever it posted to the main looper still waits for idle.
        Thread thread = new Thread(() -> target.onEvent(name, json));
        thread.start();
        thread.join();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; listener delivery happens here, which is why
        // tests assert both before and after calling it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Subscribes one Recorder to seven event types across four dispatchers. Calling it on both
     * sets lets a test compare their two lists directly.
     */
    private static void register(HandlerSetup.HandlerSet set, Recorder r) {
        set.advertising.addListener(AdEventType.AD_PLAY, r);
        set.playlist.addListener(PlaylistEvent.PLAYLIST_ITEM, r);
        set.playback.addListener(PlayerStateEvent.PLAY, r);
        set.playback.addListener(PlayerStateEvent.ERROR, r);
        set.seek.addListener(SeekEvent.SEEK, r);
        set.seek.addListener(SeekEvent.SEEKED, r);
        set.seek.addListener(SeekEvent.TIME, r);
    }

    @Test
    public void webPlayerMessagesReachTheListenersOfBothSets() throws Exception {
        Recorder front = new Recorder(), back = new Recorder();
        register(pair.primarySet, front);
        register(pair.secondarySet, back);
        send(AD, "adPlay", "{\"creativetype\":\"video\",\"newstate\":\"playing\",\"oldstate\":\"paused\",\"tag\":\"t\"}");
        send(LIST, "playlistItem", "{\"index\":1,\"item\":{\"file\":\"https://intercept.jw/media/clip.mp4\"}}");
        send(STATE, "play", "{\"oldstate\":\"buffering\"}");
        send(SEEK, "seek", "{\"position\":12.5,\"offset\":30}");
        // Nothing has arrived yet: onEvent ran on worker threads and only queued the deliveries.
        assertTrue(front.got.isEmpty());
        idle();
        // Each entry shows a parsed field. The intercepting prefix is stripped from the item's
        // file, the lower-case old state becomes the PlayerState name BUFFERING, and seek's
        // integer offset 30 comes back as the float 30.0.
        List<String> expected = Arrays.asList("adPlay video", "item media/clip.mp4", "play BUFFERING", "seek 12.5 30.0");
        assertEquals(expected, front.got);
        assertEquals(expected, back.got);
        try {
            // Registering a PauseListener for PLAY must be rejected with a message naming the
            // interface that the event type requires.
            pair.primarySet.playback.addListener(PlayerStateEvent.PLAY, (PauseListener) event -> { });
            // fail throws an AssertionError, which is an Error and not a RuntimeException, so the
            // catch below cannot swallow it.
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("must implement the PlayListener interface!"));
        }
    }

    @Test
    public void imaDaiBreakHoldsAllButAllowedTypesUntilItEnds() throws Exception {
        Recorder front = new Recorder(), back = new Recorder();
        register(pair.primarySet, front);
        register(pair.secondarySet, back);
        // The expected list shows that the play and time events sent while this ima_dai break is
        // open are never delivered, while the error and the playlist item are. The play sent after
        // the playlist item is delivered, so the hold no longer applies by then.
        send(AD, "adBreakStart", "{\"client\":\"ima_dai\"}");
        send(STATE, "play", "{\"oldstate\":\"idle\"}");
        send(SEEK, "time", "{\"position\":3}");
        // exceptionIdentifier 7 is read back as IndexEvent.index in Recorder.onError, which gives
        // "error 7".
        send(STATE, "error", "{\"message\":\"boom\",\"exceptionIdentifier\":7}");
        send(LIST, "playlistItem", "{\"index\":0,\"item\":{\"file\":\"b.mp4\"}}");
        send(STATE, "play", "{\"oldstate\":\"idle\"}");
        // another ad server's break holds nothing; a break end ends the hold
        send(AD, "adBreakStart", "{\"client\":\"vast\"}");
        send(SEEK, "time", "{\"position\":4}");
        send(AD, "adBreakStart", "{\"client\":\"ima_dai\"}");
        send(AD, "adBreakEnd", "{\"client\":\"ima_dai\"}");
        send(SEEK, "seeked", "{\"position\":5}");
        idle();
        List<String> expected = Arrays.asList("error 7", "item b.mp4", "play IDLE", "time 4.0", "seeked 5.0");
        assertEquals(expected, front.got);
        assertEquals(expected, back.got);
    }

    @Test
    public void eachHandlerBuildsTheEventItsDispatcherExpects() throws Exception {
        Recorder r = new Recorder();
        HandlerSetup.HandlerSet set = pair.primarySet;
        set.audio.addListener(AudioTrackEvent.AUDIO_TRACK_CHANGED, r);
        set.advertising.addListener(AdEventType.BEFORE_PLAY, r);
        set.advertising.addListener(AdEventType.AD_META, r);
        set.resize.addListener(FullscreenEvent.FULLSCREEN, r);
        // ViewStateEvent.PLAY on the related dispatcher is a different key from
        // PlayerStateEvent.PLAY. r is registered for both, yet the related play recorded below
        // gives only "relatedPlay" and no "play" entry.
        set.related.addListener(ViewStateEvent.PLAY, r);
        set.sharing.addListener(ViewClickEvent.CLICK, r);
        set.playback.addListener(PlayerStateEvent.PLAY, r);
        send("AudioEventHandler", "audioTrackChanged", "{\"currentTrack\":2}");
        send(AD, "beforePlay", "{}");
        send(AD, "adMeta", "{\"adBreakId\":\"b\",\"adPlayId\":\"p\",\"viewable\":1,\"companions\":[],\"type\":\"linear\","
                + "\"adSchedule\":{\"adSchedule\":{\"item\":0,\"breakid\":\"b\",\"offset\":\"pre\",\"tags\":[\"t\"]}}}");
        send("ResizeEventHandler", "fullscreen", "{\"fullscreen\":true}");
        // "play" of the related plugin, not playback's "play"
        send("RelatedEventHandler", "play", "{\"item\":{\"file\":\"r.mp4\"}}");
        send("SharingEventHandler", "click", "{\"method\":\"email\"}");
        idle();
        // The entries keep the order of the sends across six different handlers, because every
        // delivery is queued on the same main looper.
        assertEquals(Arrays.asList("audioTrackChanged", "beforePlay", "adMeta", "fullscreen", "relatedPlay", "sharingClick"), r.got);
    }

    @Test
    public void everyDispatcherCallsItsListenersWithTheParsedEvent() throws Exception {
        List<Object> got = new ArrayList<>();
        // A single proxy stands in for all thirteen listener interfaces. Whichever callback a
        // dispatcher invokes, the handler records the callback's only argument, so the test can
        // check event classes without writing thirteen methods.
        PlayerListener listener = (PlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {AdWarningListener.class,
                AdBreakIgnoredListener.class, AdCompanionsListener.class, AdRequestListener.class, AdScheduleListener.class,
                AdStartedListener.class, BeforeCompleteListener.class, AdViewableImpressionListener.class, ControlsListener.class,
                WarningListener.class, PlaylistCompleteListener.class, MetaListener.class, QualityChangeListener.class},
                (proxy, method, args) -> got.add(args[0]));
        HandlerSetup.HandlerSet set = pair.primarySet;
        // The same listener is registered for eight advertising event types, one per ad message
        // sent below.
        for (AdEventType type : new AdEventType[] {AdEventType.AD_WARNING, AdEventType.AD_BREAK_IGNORED, AdEventType.AD_COMPANIONS,
                AdEventType.AD_REQUEST, AdEventType.AD_SCHEDULE, AdEventType.AD_STARTED, AdEventType.BEFORE_COMPLETE,
                AdEventType.AD_VIEWABLE_IMPRESSION}) {
            set.advertising.addListener(type, listener);
        }
        set.controls.addListener(ControlsEvent.CONTROLS, listener);
        set.playback.addListener(PlayerStateEvent.WARNING, listener);
        set.playlist.addListener(PlaylistEvent.PLAYLIST_COMPLETE, listener);
        set.metadata.addListener(MetaEvent.META, listener);
        set.quality.addListener(QualityEvent.VISUAL_QUALITY, listener);
        // a warning names its tag as an error does
        send(AD, "adWarning", "{\"tag\":\"t.xml\",\"vmap\":\"v\",\"message\":\"slow\"}");
        send(AD, "adBreakIgnored", "{}");
        send(AD, "adCompanions", "{\"tag\":\"t\",\"companions\":[]}");
        send(AD, "adRequest", "{\"tag\":\"t\"}");
        send(AD, "adSchedule", "{\"tag\":\"t\",\"adbreaks\":[]}");
        send(AD, "adStarted", "{\"tag\":\"t\",\"creativetype\":\"video\"}");
        send(AD, "beforeComplete", "{}");
        send(AD, "adViewableImpression", "{}");
        send("ControlsEventHandler", "controls", "{\"controls\":true}");
        send(STATE, "warning", "{\"message\":\"w\"}");
        send(LIST, "playlistComplete", "{}");
        send("MetadataEventHandler", "meta", "{\"metadata\":{}}");
        send("QualityEventHandler", "visualQuality", "{\"mode\":\"manual\",\"reason\":\"api\",\"level\":{\"label\":\"720p\"}}");
        idle();
        List<Class<?>> types = new ArrayList<>();
        for (Object event : got) types.add(event.getClass());
        // Classes are expected in sending order. ControlsEvent and MetaEvent are fully qualified
        // because the bridge package's own classes of those names are imported above.
        assertEquals(Arrays.asList(AdWarningEvent.class, AdBreakIgnoredEvent.class, AdCompanionsEvent.class, AdRequestEvent.class,
                AdScheduleEvent.class, AdStartedEvent.class, BeforeCompleteEvent.class, AdViewableImpressionEvent.class,
                com.longtailvideo.jwplayer.events.ControlsEvent.class, WarningEvent.class, PlaylistCompleteEvent.class,
                com.longtailvideo.jwplayer.events.MetaEvent.class, QualityChangeEvent.class), types);
        assertEquals("t.xml", ((AdWarningEvent) got.get(0)).getTag());
        // Index 12 is the last event, the one from visualQuality.
        QualityChangeEvent quality = (QualityChangeEvent) got.get(12);
        // The JSON values "manual" and "api" map onto the MANUAL and API enum constants.
        assertEquals(QualityChangeEvent.ChangeMode.MANUAL, quality.getMode());
        assertEquals(QualityChangeEvent.ChangeSource.API, quality.getSource());
        assertEquals("720p", quality.getLevel().toJson().getString("label"));
    }

    @Test
    public void registrationAndDeliveryRules() throws Exception {
        Recorder r = new Recorder();
        PlaybackDispatcher playback = pair.primarySet.playback;
        // addListener reports whether the registration is new. The repeated registration returns
        // false, and r still hears each play only once.
        assertTrue(playback.addListener(PlayerStateEvent.PLAY, r));
        assertFalse(playback.addListener(PlayerStateEvent.PLAY, r));
        send(STATE, "play", "{\"oldstate\":\"paused\"}");
        // resume has no listener here and adds nothing.
        send(STATE, "resume", "{}");
        // Truncated JSON is dropped: it neither reaches r nor fails the test.
        send(STATE, "play", "{");
        idle();
        assertEquals(Arrays.asList("play PAUSED"), r.got);
        // removeListener returns true only for a registration that exists; r was never registered
        // for ERROR.
        assertTrue(playback.removeListener(PlayerStateEvent.PLAY, r));
        assertFalse(playback.removeListener(PlayerStateEvent.ERROR, r));
        // Sent after the removal, so no second "play PAUSED" appears.
        send(STATE, "play", "{\"oldstate\":\"paused\"}");
        // viewability passes only once reported by the player, and only when it matches the report
        pair.primarySet.viewability.addListener(ViewableEvent.VIEWABLE, r);
        send("ViewabilityEventHandler", "viewable", "{\"viewable\":1}");
        idle();
        // The web player reported 1 before this native change to true. Afterwards the final list
        // holds exactly one "viewable true", and the reports of 0 and 2 add nothing.
        pair.primarySet.viewability.onViewabilityChanged(true);
        send("ViewabilityEventHandler", "viewable", "{\"viewable\":0}");
        send("ViewabilityEventHandler", "viewable", "{\"viewable\":2}");
        idle();
        assertEquals(Arrays.asList("play PAUSED", "viewable true"), r.got);
    }

    /**
     * Implements each listener interface these tests register it for and records each event as a
     * name plus the fields under test.
     */
    static final class Recorder implements AdPlayListener, PlaylistItemListener, PlayListener, ErrorListener, SeekListener,
            SeekedListener, TimeListener, AudioTrackChangedListener, BeforePlayListener, AdMetaListener, FullscreenListener,
            RelatedPlayListener, SharingClickListener, ViewableListener {
        final List<String> got = new ArrayList<>();

        public void onAdPlay(AdPlayEvent e) { got.add("adPlay " + e.getCreativeType()); }
        public void onPlaylistItem(PlaylistItemEvent e) { got.add("item " + e.getPlaylistItem().getUrl()); }
        public void onPlay(PlayEvent e) { got.add("play " + e.getOldState()); }
        /**
         * Reads the index through the bridge's IndexEvent class; an ErrorEvent of any other class
         * would throw ClassCastException here.
         */
        public void onError(ErrorEvent e) { got.add("error " + ((IndexEvent) e).index); }
        public void onSeekStart(SeekStartEvent e) { got.add("seek " + e.getPosition() + " " + e.getOffset()); }
        public void onSeekEnd(SeekEndEvent e) { got.add("seeked " + e.getPosition()); }
        public void onTimeUpdate(TimeUpdateEvent e) { got.add("time " + e.getPosition()); }
        public void onAudioTrackChanged(AudioTrackChangedEvent e) { got.add("audioTrackChanged"); }
        public void onBeforePlay(BeforePlayEvent e) { got.add("beforePlay"); }
        public void onAdMeta(AdMetaEvent e) { got.add("adMeta"); }
        public void onFullscreen(FullscreenChangedEvent e) { got.add("fullscreen"); }
        public void onRelatedPlay(RelatedPlayEvent e) { got.add("relatedPlay"); }
        public void onSharingClick(SharingClickEvent e) { got.add("sharingClick"); }
        public void onViewable(ViewableChangedEvent e) { got.add("viewable " + e.isViewable()); }
    }
}
