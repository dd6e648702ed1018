// Stand-in for React Native's context: a plain host that keeps, in order, what is sent to JS
// through its JS modules, knows the current activity and tells lifecycle listeners of the host's
// resume and destroy.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
    /** Sent to JS: "name: data" for a device event, "#viewTag name: data" for a view's event. */
    public final List<String> sentToJs = new ArrayList<>();
    private final List<LifecycleEventListener> lifecycleEventListeners = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsModuleInterface) {
        Object module;
        if (jsModuleInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            module = (DeviceEventManagerModule.RCTDeviceEventEmitter) (eventName, data) ->
                    sentToJs.add(eventName + ": " + data);
        } else if (jsModuleInterface == RCTEventEmitter.class) {
            module = (RCTEventEmitter) (targetTag, eventName, event) ->
                    sentToJs.add("#" + targetTag + " " + eventName + ": " + event);
        } else {
            // Any other interface throws here, unlike React Native, which returns a JS module for
            // other registered JS module interfaces too.
            throw new IllegalArgumentException("No JS module " + jsModuleInterface.getName());
        }
        return jsModuleInterface.cast(module);
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The host comes to the front in the activity. */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostDestroy();
        }
        currentActivity = null;
    }
}
