/*
 * Delivers setup results: READY goes to ReadyListener.onReady and SETUP_ERROR to
 * SetupErrorListener.onSetupError, once per listener in the passed set.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.SetupEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.events.listeners.ReadyListener;
import com.longtailvideo.jwplayer.events.listeners.SetupErrorListener;

import java.util.Set;

public final class SetupDispatcher extends BaseDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Enum type, Set listeners, PlayerEvent event) {
        // The type must be a SetupEvent constant; other enums fail this cast, and a null type
        // throws from the switch.
        SetupEvent eventType = (SetupEvent) type;
        switch (eventType) {
            case READY:
                ReadyEvent readyEvent = (ReadyEvent) event;
                for (Object o : listeners) {
                    ReadyListener listener = (ReadyListener) o;
                    listener.onReady(readyEvent);
                }
                break;

            case SETUP_ERROR:
                SetupErrorEvent setupErrorEvent = (SetupErrorEvent) event;
                // An exception thrown by one listener leaves the dispatch, so listeners later in
                // the set are not told about the setup error.
                for (Object o : listeners) {
                    SetupErrorListener listener = (SetupErrorListener) o;
                    listener.onSetupError(setupErrorEvent);
                }
                break;
        }
    }


}
