/*
 * Wires the WebView's event handlers to native dispatchers. For each of sixteen event categories,
 * createEventHandlers makes a frontend and a backend dispatcher of the same type and builds a
 * handler through HandlerFactory from a category name, a parser and those two dispatchers. It then
 * packs the handlers into a HandlerGroup and each side's dispatchers into a HandlerSet, returning
 * all three as a HandlerSetPair. Because HandlerFactory creates android.os.Handler objects, this
 * must be called on a thread with a Looper.
 */
package com.longtailvideo.jwplayer.core.bridge;

import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.AudioTrackDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.BufferChangeDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.CaptionsDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.FullscreenDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.MetaDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.MuteDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.PlaybackDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.PlaylistDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.QualityDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.SeekDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.SetupDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.ViewClickDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.ViewStateDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.ViewableDispatcher;
import com.longtailvideo.jwplayer.core.bridge.events.AdEventType;
import com.longtailvideo.jwplayer.core.bridge.events.AudioTrackEvent;
import com.longtailvideo.jwplayer.core.bridge.events.BufferEvent;
import com.longtailvideo.jwplayer.core.bridge.events.CaptionsEvent;
import com.longtailvideo.jwplayer.core.bridge.events.FullscreenEvent;
import com.longtailvideo.jwplayer.core.bridge.events.MuteEvent;
import com.longtailvideo.jwplayer.core.bridge.events.PlaylistEvent;
import com.longtailvideo.jwplayer.core.bridge.events.SeekEvent;
import com.longtailvideo.jwplayer.core.bridge.events.SetupEvent;
import com.longtailvideo.jwplayer.core.bridge.events.ViewClickEvent;
import com.longtailvideo.jwplayer.core.bridge.events.ViewStateEvent;
import com.longtailvideo.jwplayer.core.bridge.events.ViewableEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and nested types, and is never instantiated here.
 */
public abstract class HandlerSetup {

	/**
	 * Each call creates fresh dispatchers, handlers and a new SessionState, so two calls share no
	 * state.
	 */
	public static HandlerSetPair createEventHandlers(WebView webView) {
		final AdEventDispatcher adFrontend = new AdEventDispatcher();
		final AdEventDispatcher adBackend = new AdEventDispatcher();
		// The dispatchers are handed to the handler as an array, with the frontend first and the
		// backend second.
		final AdEventDispatcher[] adDispatchers = {adFrontend, adBackend};
		// The handler is given AdEventType.class, the enum that AdEventParser casts to; passing a
		// different enum class would make that cast throw.
		final WebHandlers.TypedHandler adsHandler = HandlerFactory.createTypedHandler(webView, "AdvertisingEventHandler", new AdEventParser(), AdEventType.class, adDispatchers);

		// Playlist and ad dispatchers must exist before the playback, metadata and seek
		// dispatchers, because those constructors take the frontend playlist and ad dispatchers.
		final PlaylistDispatcher playlistFrontend = new PlaylistDispatcher();
		final PlaylistDispatcher playlistBackend = new PlaylistDispatcher();
		final PlaylistDispatcher[] playlistDispatchers = {playlistFrontend, playlistBackend};
		final WebHandlers.TypedHandler playlistHandler = HandlerFactory.createTypedHandler(webView, "PlaylistEventHandler", new PlaylistEventParser(), PlaylistEvent.class, playlistDispatchers);

		final PlaybackDispatcher stateFrontend = new PlaybackDispatcher(playlistFrontend, adFrontend);
		final PlaybackDispatcher stateBackend = new PlaybackDispatcher(playlistFrontend, adFrontend);
		final PlaybackDispatcher[] stateDispatchers = {stateFrontend, stateBackend};
		// This is the only SessionState created, and it goes only to the playback handler.
		final SessionState sessionState = new SessionState();
		// Playback uses the stateful factory and so gets a PlayerLoadListener rather than a
		// TypedHandler.
		final WebHandlers.PlayerLoadListener playbackHandler = HandlerFactory.createStatefulHandler(webView, "PlaybackEventHandler", new PlaybackEventParser(), stateDispatchers, sessionState);

		final AudioTrackDispatcher audioFrontend = new AudioTrackDispatcher();
		final AudioTrackDispatcher audioBackend = new AudioTrackDispatcher();
		final AudioTrackDispatcher[] audioDispatchers = {audioFrontend, audioBackend};
		final WebHandlers.TypedHandler audioHandler = HandlerFactory.createTypedHandler(webView, "AudioEventHandler", new AudioEventParser(), AudioTrackEvent.class, audioDispatchers);

		final BufferChangeDispatcher bufferFrontend = new BufferChangeDispatcher();
		final BufferChangeDispatcher bufferBackend = new BufferChangeDispatcher();
		final BufferChangeDispatcher[] bufferDispatchers = {bufferFrontend, bufferBackend};
		final WebHandlers.TypedHandler bufferHandler = HandlerFactory.createTypedHandler(webView, "BufferEventHandler", new BufferEventParser(), BufferEvent.class, bufferDispatchers);

		final CaptionsDispatcher captionsFrontend = new CaptionsDispatcher();
		final CaptionsDispatcher captionsBackend = new CaptionsDispatcher();
		final CaptionsDispatcher[] captionsDispatchers = {captionsFrontend, captionsBackend};
		final WebHandlers.TypedHandler captionsHandler = HandlerFactory.createTypedHandler(webView, "CaptionsEventHandler", new CaptionsEventParser(), CaptionsEvent.class, captionsDispatchers);

		final ControlsDispatcher controlsFrontend = new ControlsDispatcher();
		final ControlsDispatcher controlsBackend = new ControlsDispatcher();
		final ControlsDispatcher[] controlsDispatchers = {controlsFrontend, controlsBackend};
		// Controls use a SimpleHandler with no enum class, yet ControlsEventParser still casts to
		// ControlsEvent, so whatever constant reaches it must be of that type.
		final WebHandlers.SimpleHandler controlsHandler = HandlerFactory.createSimpleHandler(webView, "ControlsEventHandler", new ControlsEventParser(), controlsDispatchers);

		final MetaDispatcher metaFrontend = new MetaDispatcher(playlistFrontend, adFrontend);
		final MetaDispatcher metaBackend = new MetaDispatcher(playlistFrontend, adFrontend);
		final MetaDispatcher[] metaDispatchers = {metaFrontend, metaBackend};
		// Metadata goes through the queued factory (EventSink) and quality through the async
		// factory (TrackSelectorHolder); the other categories use typed or tagged handlers.
		final EventSink metaHandler = HandlerFactory.createQueuedHandler(webView, "MetadataEventHandler", new MetadataEventParser(), metaDispatchers);

		final QualityDispatcher qualityFrontend = new QualityDispatcher();
		final QualityDispatcher qualityBackend = new QualityDispatcher();
		final QualityDispatcher[] videoDispatchers = {qualityFrontend, qualityBackend};
		final TrackSelectorHolder videoHandler = HandlerFactory.createAsyncHandler(webView, "QualityEventHandler", new QualityEventParser(), videoDispatchers);

		final ViewStateDispatcher relatedFrontend = new ViewStateDispatcher();
		final ViewStateDispatcher relatedBackend = new ViewStateDispatcher();
		final ViewStateDispatcher[] relatedDispatchers = {relatedFrontend, relatedBackend};
		// Related and sharing handlers are tagged "related" and "sharing", and use the
		// ViewStateEvent and ViewClickEvent enums that their parsers cast to.
		final WebHandlers.TypedHandler relatedHandler = HandlerFactory.createTaggedHandler(webView, "RelatedEventHandler", new RelatedEventParser(), ViewStateEvent.class, relatedDispatchers, "related");

		final ViewClickDispatcher sharingFrontend = new ViewClickDispatcher();
		final ViewClickDispatcher sharingBackend = new ViewClickDispatcher();
		final ViewClickDispatcher[] sharingDispatchers = {sharingFrontend, sharingBackend};
		final WebHandlers.TypedHandler sharingHandler = HandlerFactory.createTaggedHandler(webView, "SharingEventHandler", new SharingEventParser(), ViewClickEvent.class, sharingDispatchers, "sharing");

		final SeekDispatcher seekFrontend = new SeekDispatcher(playlistFrontend, adFrontend);
		final SeekDispatcher seekBackend = new SeekDispatcher(playlistFrontend, adFrontend);
		final SeekDispatcher[] seekDispatchers = {seekFrontend, seekBackend};
		final WebHandlers.TypedHandler seekHandler = HandlerFactory.createTypedHandler(webView, "SeekEventHandler", new SeekEventParser(), SeekEvent.class, seekDispatchers);

		final ViewableDispatcher viewabilityFrontend = new ViewableDispatcher();
		final ViewableDispatcher viewabilityBackend = new ViewableDispatcher();
		final ViewableDispatcher[] viewabilityDispatchers = {viewabilityFrontend, viewabilityBackend};
		final WebHandlers.TypedHandler viewabilityHandler = HandlerFactory.createTypedHandler(webView, "ViewabilityEventHandler", new ViewabilityEventParser(), ViewableEvent.class, viewabilityDispatchers);

		final MuteDispatcher muteFrontend = new MuteDispatcher();
		final MuteDispatcher muteBackend = new MuteDispatcher();
		final MuteDispatcher[] muteDispatchers = {muteFrontend, muteBackend};
		final WebHandlers.TypedHandler muteHandler = HandlerFactory.createTypedHandler(webView, "VolumeEventHandler", new VolumeEventParser(), MuteEvent.class, muteDispatchers);

		final SetupDispatcher generalFrontend = new SetupDispatcher();
		final SetupDispatcher generalBackend = new SetupDispatcher();
		final SetupDispatcher[] generalDispatchers = {generalFrontend, generalBackend};
		// The general handler uses SetupEvent, the enum GeneralEventParser casts to.
		final WebHandlers.TypedHandler generalHandler = HandlerFactory.createTypedHandler(webView, "GeneralEventHandler", new GeneralEventParser(), SetupEvent.class, generalDispatchers);

		final FullscreenDispatcher resizeFrontend = new FullscreenDispatcher();
		final FullscreenDispatcher resizeBackend = new FullscreenDispatcher();
		final FullscreenDispatcher[] resizeDispatchers = {resizeFrontend, resizeBackend};
		final WebHandlers.TypedHandler resizeHandler = HandlerFactory.createTypedHandler(webView, "ResizeEventHandler", new ResizeEventParser(), FullscreenEvent.class, resizeDispatchers);

		// Arguments are positional, in the order advertising, playlist, playback, audio, buffer,
		// captions, controls, metadata, quality, related, sharing, seek, viewability, volume,
		// general, resize. Since most are TypedHandler, swapping two of them compiles but stores a
		// handler under the wrong field, for example the audio handler in playlist.
		final HandlerGroup handlers = new HandlerGroup(adsHandler, playlistHandler, playbackHandler, audioHandler, bufferHandler, captionsHandler, controlsHandler, metaHandler, videoHandler, relatedHandler, sharingHandler, seekHandler, viewabilityHandler, muteHandler, generalHandler, resizeHandler);
		// The frontend set gets every frontend dispatcher and the backend set every backend one,
		// both in the HandlerSet constructor's parameter order.
		final HandlerSet frontendSet = new HandlerSet(adFrontend, playlistFrontend, stateFrontend, audioFrontend, bufferFrontend, captionsFrontend, controlsFrontend, metaFrontend, qualityFrontend, relatedFrontend, sharingFrontend, seekFrontend, viewabilityFrontend, muteFrontend, generalFrontend, resizeFrontend);
		final HandlerSet backendSet = new HandlerSet(adBackend, playlistBackend, stateBackend, audioBackend, bufferBackend, captionsBackend, controlsBackend, metaBackend, qualityBackend, relatedBackend, sharingBackend, seekBackend, viewabilityBackend, muteBackend, generalBackend, resizeBackend);
		// The frontend set becomes primarySet and the backend set becomes secondarySet.
		return new HandlerSetPair(handlers, frontendSet, backendSet);
	}

	/**
	 * Holds one dispatcher per category. Some fields are named by role rather than by type: volume
	 * holds the mute dispatcher, general the setup one, resize the fullscreen one, related the
	 * view-state one and sharing the view-click one.
	 */
	public static final class HandlerSet {
		public final AdEventDispatcher advertising;
		public final AudioTrackDispatcher audio;
		public final BufferChangeDispatcher buffer;
		public final CaptionsDispatcher captions;
		public final PlaylistDispatcher playlist;
		public final PlaybackDispatcher playback;
		public final QualityDispatcher quality;
		public final SeekDispatcher seek;
		public final SetupDispatcher general;
		public final FullscreenDispatcher resize;
		public final ViewableDispatcher viewability;
		public final MuteDispatcher volume;
		public final MetaDispatcher metadata;
		public final ViewStateDispatcher related;
		public final ViewClickDispatcher sharing;
		public final ControlsDispatcher controls;

		/**
		 * The parameter order differs from the field declaration order; fields are assigned by
		 * name, but callers must follow the parameter order.
		 */
		public HandlerSet(AdEventDispatcher advertising, PlaylistDispatcher playlist, PlaybackDispatcher playback, AudioTrackDispatcher audio,
		                  BufferChangeDispatcher buffer, CaptionsDispatcher captions, ControlsDispatcher controls, MetaDispatcher metadata,
		                  QualityDispatcher quality, ViewStateDispatcher related, ViewClickDispatcher sharing, SeekDispatcher seek,
		                  ViewableDispatcher viewability, MuteDispatcher volume, SetupDispatcher general, FullscreenDispatcher resize) {
			this.advertising = advertising;
			this.playlist = playlist;
			this.playback = playback;
			this.audio = audio;
			this.buffer = buffer;
			this.captions = captions;
			this.controls = controls;
			this.metadata = metadata;
			this.quality = quality;
			this.related = related;
			this.sharing = sharing;
			this.seek = seek;
			this.viewability = viewability;
			this.volume = volume;
			this.general = general;
			this.resize = resize;
		}
	}

	/**
	 * Holds one handler per category in named fields, plus the same handlers in a single list.
	 */
	public static final class HandlerGroup {
		public final WebHandlers.TypedHandler advertising;
		public final WebHandlers.TypedHandler audio;
		public final WebHandlers.TypedHandler buffer;
		public final WebHandlers.TypedHandler captions;
		public final WebHandlers.TypedHandler playlist;
		public final WebHandlers.PlayerLoadListener playback;
		public final TrackSelectorHolder quality;
		public final WebHandlers.TypedHandler seek;
		public final WebHandlers.TypedHandler general;
		public final WebHandlers.TypedHandler resize;
		public final WebHandlers.TypedHandler viewability;
		public final WebHandlers.TypedHandler volume;
		public final EventSink metadata;
		public final WebHandlers.TypedHandler related;
		public final WebHandlers.TypedHandler sharing;
		public final WebHandlers.SimpleHandler controls;
		/**
		 * A raw List that mixes TypedHandler, PlayerLoadListener, SimpleHandler, EventSink and
		 * TrackSelectorHolder, so its elements come out as Object.
		 */
		public final List handlers;

		public HandlerGroup(WebHandlers.TypedHandler advertising, WebHandlers.TypedHandler playlist, WebHandlers.PlayerLoadListener playback, WebHandlers.TypedHandler audio, WebHandlers.TypedHandler buffer,
		                    WebHandlers.TypedHandler captions, WebHandlers.SimpleHandler controls, EventSink metadata, TrackSelectorHolder quality, WebHandlers.TypedHandler related,
		                    WebHandlers.TypedHandler sharing, WebHandlers.TypedHandler seek, WebHandlers.TypedHandler viewability, WebHandlers.TypedHandler volume, WebHandlers.TypedHandler general, WebHandlers.TypedHandler resize) {
			this.advertising = advertising;
			this.playlist = playlist;
			this.playback = playback;
			this.audio = audio;
			this.buffer = buffer;
			this.captions = captions;
			this.controls = controls;
			this.metadata = metadata;
			this.quality = quality;
			this.related = related;
			this.sharing = sharing;
			this.seek = seek;
			this.viewability = viewability;
			this.volume = volume;
			this.general = general;
			this.resize = resize;
			// Filled with all sixteen handlers in constructor parameter order, which is the order
			// anyone walking the list sees. final stops the field being reassigned, but not the
			// ArrayList being changed.
			List handlers = new ArrayList<>();
			handlers.add(advertising);
			handlers.add(playlist);
			handlers.add(playback);
			handlers.add(audio);
			handlers.add(buffer);
			handlers.add(captions);
			handlers.add(controls);
			handlers.add(metadata);
			handlers.add(quality);
			handlers.add(related);
			handlers.add(sharing);
			handlers.add(seek);
			handlers.add(viewability);
			handlers.add(volume);
			handlers.add(general);
			handlers.add(resize);
			this.handlers = handlers;
		}
	}

	public final static class HandlerSetPair {
		public final HandlerGroup handlers;
		public final HandlerSet primarySet;
		public final HandlerSet secondarySet;

		/**
		 * The group is stored in the field named handlers.
		 */
		public HandlerSetPair(HandlerGroup handlerGroup, HandlerSet primarySet, HandlerSet secondarySet) {
			this.handlers = handlerGroup;
			this.primarySet = primarySet;
			this.secondarySet = secondarySet;
		}
	}

}
