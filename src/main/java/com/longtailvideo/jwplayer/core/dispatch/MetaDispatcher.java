/*
 * Passes META events to MetaListener.onMeta through FilteredDispatcher with an empty allowed list.
 * As a result, every metadata event is dropped while an IMA DAI ad break is active.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.MetaEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.MetaListener;

import java.util.Set;

public final class MetaDispatcher extends FilteredDispatcher {

    public MetaDispatcher(PlaylistDispatcher playlistDispatcher, AdEventDispatcher adEventDispatcher) {
        // Constructing registers this instance with both dispatchers passed in.
        super(
                playlistDispatcher,
                adEventDispatcher,
                new MetaEvent[] {
                }
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    void dispatchFiltered(Enum type, Set listeners, PlayerEvent event) {
        // The type must be a MetaEvent. Any other enum fails this cast.
        MetaEvent eventType = (MetaEvent) type;
        switch (eventType) {
            case META:
                // The fully qualified name is the metadata event class, which differs from the
                // imported MetaEvent enum used for the switch.
                com.longtailvideo.jwplayer.events.MetaEvent metaEvent =
                        (com.longtailvideo.jwplayer.events.MetaEvent) event;
                for (Object o : listeners) {
                    MetaListener listener = (MetaListener) o;
                    listener.onMeta(metaEvent);
                }
                break;
        }
    }
}
