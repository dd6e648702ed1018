package com.longtailvideo.jwplayer.entitlement;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.media.ads.AdTag;
import com.longtailvideo.jwplayer.media.ads.AdvertisingBase;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Static helpers only; the class is abstract so it is never instantiated.
 */
public abstract class AdPlaybackCheck {

  /**
   * The global advertising block wins over per-item schedules; returns true if it matches.
   */
  public static boolean hasAdOfType(PlayerConfig config, AdServer adType) {
    List<PlaylistItem> playlist = config.getPlaylist();
    // See if it has a plugin adsystem and if so see if that is of the given ad type
    AdvertisingBase adSystem = config.getAdvertising();
    if (adSystem != null && adSystem.getSource() == adType) {
      return true;
    }

    // Check the first ad of the first playlist item that has an ad schedule
    if (playlist != null) {
      for (PlaylistItem item : playlist) {
        List<AdTag> schedule = item.getAdSchedule();

        // Null or empty schedules are skipped, so items without ads do not stop the search.
        if (schedule != null && schedule.size() > 0) {
          AdTag tag = schedule.get(0);
          if (tag != null && tag.getSource() == adType) {
            return true;
          }
          // Only the first tag of the first item with a schedule is checked; later items are
          // ignored even if they match.
          break;
        }
      }
    }

    return false;
  }

}
