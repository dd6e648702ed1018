// Stand-in for React Native's view manager, with the host's two calls on it: making a view for a
// tag and setting a JS prop through its @ReactProp setter.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Native event names mapped to their JS registration names; none by default. */
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    /** The host makes the view for a tag; the tag is its id. */
    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /** JS sets a prop on the view. */
    public void updateProperty(T view, String propName, Object value) throws ReflectiveOperationException {
        for (Method setter : getClass().getMethods()) {
            ReactProp prop = setter.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(propName)) {
                setter.invoke(this, view, value);
                return;
            }
        }
        throw new NoSuchMethodException("No prop " + propName + " on " + getName());
    }
}
