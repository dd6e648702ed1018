// Stand-in for React Native's promise handed to a module method: keeps how it settled.
package com.facebook.react.bridge;

public class Promise {
    /** "resolved: value" or "rejected code: message"; null while pending. */
    public String settled;

    public void resolve(Object value) {
        settled = "resolved: " + value;
    }

    public void reject(String code, String message) {
        settled = "rejected " + code + ": " + message;
    }
}
