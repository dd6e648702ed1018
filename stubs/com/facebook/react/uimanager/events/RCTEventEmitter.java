// Stand-in for React Native's JS interface that receives an event of a native view.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReadableMap;

public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, ReadableMap event);
}
