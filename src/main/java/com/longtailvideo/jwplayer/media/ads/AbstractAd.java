/*
 * An empty abstract base that only ties ad subclasses to JsonSerializable.
 */
package com.longtailvideo.jwplayer.media.ads;

import com.longtailvideo.jwplayer.util.JsonSerializable;

public abstract class AbstractAd implements JsonSerializable {
}
