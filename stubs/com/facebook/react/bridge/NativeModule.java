// Stand-in for React Native's native module interface: a module is known to JS by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
