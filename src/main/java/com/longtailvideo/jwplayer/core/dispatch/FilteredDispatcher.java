/*
 * Tracks whether an IMA DAI ad break is running by listening to the playlist and ad dispatchers.
 * Its final dispatch forwards to the subclass's dispatchFiltered only when no such break is active
 * or the type is on the allowed list. onAdBreakStart sets the flag, and an ad break end or a new
 * playlist item clears it.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.AdEventType;
import com.longtailvideo.jwplayer.core.bridge.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdBreakStartEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.AdBreakStartListener;
import com.longtailvideo.jwplayer.events.listeners.AdListener;
import com.longtailvideo.jwplayer.events.listeners.PlaylistItemListener;
import com.longtailvideo.jwplayer.media.ads.AdServer;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * While an IMA DAI ad break is active, only the allowed event types are passed along to listeners.
 */
public abstract class FilteredDispatcher
        extends BaseDispatcher
        implements AdListener, AdBreakStartListener, PlaylistItemListener {

    /**
     * Holds the constants that pass during a break. contains matches enum constants by identity,
     * and an empty array blocks every type.
     */
    private List allowedTypes;
    /**
     * Starts false, so every event passes until an IMA DAI break starts.
     */
    private boolean imaDaiActive;

    public FilteredDispatcher(
            PlaylistDispatcher playlistDispatcher,
            AdEventDispatcher adEventDispatcher,
            Enum[] allowedTypes
    ) {
        this.allowedTypes = Arrays.asList(allowedTypes);
        // Registration happens in the constructor, so both dispatchers must already exist. This
        // object implements the listener interfaces those calls require.
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        adEventDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        adEventDispatcher.addListener(AdEventType.AD_BREAK_END, this);
    }

    @SuppressWarnings("unchecked")
    abstract void dispatchFiltered(Enum type, Set listeners, PlayerEvent event);

    /**
     * Prevent dispatch of filtered events
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void dispatch(Enum type, Set listeners, PlayerEvent event) {
        boolean allowed = allowedTypes.contains(type);
        if (!imaDaiActive || allowed) {
            dispatchFiltered(type, listeners, event);
        }
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        imaDaiActive = false;
    }

    @Override
    public void onEvent(AdBreakEndEvent event) {
        imaDaiActive = false;
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        // A break from any other ad server sets the flag false, so such a break starting during a
        // DAI one lifts the filtering.
        imaDaiActive = adBreakStartEvent.getAdServer() == AdServer.IMA_DAI;
    }
}
