/*
 * Resolves classes by name at runtime, either loading a candidate or only testing presence.
 */
package com.longtailvideo.jwplayer.util;

/**
 * Class utilities
 */
public abstract class ClassUtils {
    public static Class loadFirstClass(String... classNames) {
        // Only the first two names are tried
        for (int i = 0; i < 2; i++) {
            try {
                return Class.forName(classNames[i]);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Reached only when both tried names failed to load.
        return null;
    }

    public static boolean classExists(String className) {
        try {
            // Passing false for initialize means the check never runs the class's static
            // initializers.
            Class.forName(className, false, ClassUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
