package com.longtailvideo.jwplayer.fullscreen.modes;

public interface ModeSwitch {
  void setFullscreen(boolean on);
}
