/*
 * Routes quality events to listeners. The available levels, a change of the selected level and a
 * visual quality change each go to a separate listener interface, and the same event object is
 * passed to each listener in the given set.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.QualityEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.QualityChangeEvent;
import com.longtailvideo.jwplayer.events.listeners.LevelsChangedListener;
import com.longtailvideo.jwplayer.events.listeners.LevelsListener;
import com.longtailvideo.jwplayer.events.listeners.QualityChangeListener;

import java.util.Set;

public final class QualityDispatcher extends BaseDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Enum type, Set listeners, PlayerEvent event) {
        // The type must be a QualityEvent constant; another enum fails this cast, and a null type
        // throws from the switch.
        QualityEvent eventType = (QualityEvent) type;
        switch (eventType) {
            case LEVELS:
                // Casting before the loop means a mismatched event class throws even when no
                // listeners are registered.
                LevelsEvent levelsEvent = (LevelsEvent) event;
                for (Object o : listeners) {
                    LevelsListener listener = (LevelsListener) o;
                    listener.onLevels(levelsEvent);
                }
                break;

            case LEVELS_CHANGED:
                LevelsChangedEvent levelsChangedEvent = (LevelsChangedEvent) event;
                for (Object o : listeners) {
                    LevelsChangedListener listener = (LevelsChangedListener) o;
                    listener.onLevelsChanged(levelsChangedEvent);
                }
                break;

            // VISUAL_QUALITY is delivered as a QualityChangeEvent to QualityChangeListener, so the
            // constant and the callback carry different names.
            case VISUAL_QUALITY:
                QualityChangeEvent qualityChangeEvent = (QualityChangeEvent) event;
                for (Object o : listeners) {
                    QualityChangeListener listener = (QualityChangeListener) o;
                    listener.onQualityChange(qualityChangeEvent);
                }
                break;
        }
    }

}
