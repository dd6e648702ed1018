package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.EventType;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds one listener set per event type.
 */
public abstract class BaseDispatcher implements ListenerRegistry {

    /**
     * Map an event type index to the set of listeners for that type.
     */
    public final Map listenersByType = new HashMap();

    /**
     * Create the listener set for the given event type index if it does not exist yet.
     */
    private void ensureListenerSet(int eventTypeIndex) {
        Object listenerSet = listenersByType.get(eventTypeIndex);

        if (listenerSet == null) {
            // CopyOnWriteArraySet ignores duplicates and iterates over a snapshot. A listener can
            // therefore add or remove listeners during dispatch without a
            // ConcurrentModificationException.
            listenersByType.put(eventTypeIndex, new CopyOnWriteArraySet());
        }
    }

    private static void checkListenerType(Enum type, PlayerListener listener) {
        // The listener must implement the listener class declared by the type, which must be an
        // EventType.
        Class listenerClass = ((EventType) type).getListenerClass();
        if (!listenerClass.isInstance(listener)) {
            throw new RuntimeException(
                    String.format(
                            "%s must implement the %s interface!",
                            listener.getClass().getSimpleName(),
                            listenerClass.getSimpleName()
                    )
            );
        }
    }

    /**
     * Add an <code>PlayerEvent</code> listener.
     *
     * @param listener Listener implementation.
     * @return true if the listener was not already added and added successfully.
     */
    @Override
    public final boolean addListener(Enum type, PlayerListener listener) {
        checkListenerType(type, listener);

        int ordinal = type.ordinal();

        ensureListenerSet(ordinal);
        return ((CopyOnWriteArraySet<PlayerListener>) listenersByType.get(ordinal)).add(listener);
    }

    /**
     * Remove one of the event listeners from this dispatcher.
     *
     * @param listener Listener implementation.
     * @return true if the listener was added to this dispatcher.
     */
    public final boolean removeListener(Enum type, PlayerListener listener) {
        checkListenerType(type, listener);

        int ordinal = type.ordinal();

        // Removing from a type that was never registered still creates an empty set, and the call
        // returns false.
        ensureListenerSet(ordinal);
        return ((CopyOnWriteArraySet<PlayerListener>) listenersByType.get(ordinal)).remove(listener);
    }

    /**
     * Dispatch an event to all registered listeners.
     */
    @SuppressWarnings("unchecked")
    abstract public void dispatch(Enum type, Set listeners, PlayerEvent event);
}
