/*
 * Kinds of creative a CompanionAd can hold: static, iframe or HTML.
 */
package com.longtailvideo.jwplayer.media.ads;

public enum CreativeType {
    STATIC,
    IFRAME,
    HTML;
}
