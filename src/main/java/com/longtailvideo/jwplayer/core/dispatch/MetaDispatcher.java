package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.MetaEventType;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;

import java.util.Iterator;
import java.util.Set;

/**
 * Meta events pass through FilteredDispatcher.
 */
public final class MetaDispatcher extends FilteredDispatcher {

    public MetaDispatcher(PlaylistDispatcher playlistDispatcher, AdEventDispatcher adEventDispatcher) {
        // No types are allowed here, so all meta events are dropped while an IMA_DAI break is
        // active.
        super(
                playlistDispatcher,
                adEventDispatcher,
                new MetaEventType[] {
                }
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    void dispatchFiltered(Enum type, Set listeners, PlayerEvent event) {
        // The type must be a MetaEventType. Any other enum fails this cast.
        MetaEventType eventType = (MetaEventType) type;
        switch (eventType) {
            case META:
                MetaEvent metaEvent = (MetaEvent) event;
                Iterator iterator = listeners.iterator();
                if (iterator.hasNext()) {
                    androidx.activity.result.d.a((PlayerListener) iterator.next());
                    throw null;
                }
                break;
        }
    }
}
