package com.longtailvideo.jwplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The player's view, which the fullscreen modes move between its layout and a fullscreen
 * container.
 */
public class PlayerView extends FrameLayout {
    /**
     * There is only the Context constructor, so this view is built in code and not inflated from
     * XML.
     */
    public PlayerView(Context context) {
        super(context);
    }
}
