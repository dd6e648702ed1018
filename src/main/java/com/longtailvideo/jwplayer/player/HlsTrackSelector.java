package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.EnginePlayer;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.media.adaptive.AdaptiveTrack;
import com.longtailvideo.jwplayer.media.adaptive.AdaptiveTrackFactory;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.player.filter.DefaultItemFilter;
import com.longtailvideo.jwplayer.player.filter.ItemFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The track lists of one media player as the web player sees them: quality levels, audio tracks
 * and captions (external ones first, then the player's text tracks that the caption filter
 * accepts), and the selection of each. Track types: 0 video, 1 audio, 2 text.
 */
public final class HlsTrackSelector {
    public MediaPlayer player;
    public final PlayerHost playerCore;
    public final String providerId;
    public boolean tracksInitialized;
    public boolean captionsReset;
    public final List<AdaptiveTrack> qualityLevels = new ArrayList<>();
    public final LinkedList<AudioTrack> audioTracks = new LinkedList<>();
    // the player's selected track of each type
    public final int[] selectedTracks = {-1, -1, -1};
    public final ItemFilter captionFilter = new DefaultItemFilter();
    public final List<Caption> externalCaptions = new ArrayList<>();
    public final List<Caption> captions = new ArrayList<>();
    // the player's text track of each entry of captions, -1 for an external caption
    private final List<Integer> captionTracks = new ArrayList<>();
    // the player's selected text track
    public int selectedCaptionIndex = -1;
    // the selected entry of captions, -1 for none
    public int currentCaptionIndex = -1;
    public int defaultCaptionIndex = -1;

    public HlsTrackSelector(MediaPlayer player, PlayerHost playerCore, String providerId) {
        this.player = player;
        this.playerCore = playerCore;
        this.providerId = providerId;
    }

    /**
     * @return the name of the language with the code, in the default locale
     */
    public static String languageName(String language) {
        // A code with no known name gives the code itself back; e.g. "fr" gives "French" in an
        // English default locale.
        return new Locale(language).getDisplayLanguage();
    }

    public static List<AudioTrack> toList(LinkedList<AudioTrack> tracks) {
        // A copy, so later changes to audioTracks don't show in the returned list.
        return new ArrayList<>(tracks);
    }

    public void publishQualityLevels(List<AdaptiveTrack> levels) {
        playerCore.notifyQualityLevels(providerId, levels);
    }

    /**
     * Reports the level now shown, chosen automatically or not, and why.
     */
    public void changeQuality(boolean auto, AdaptiveTrack level, String reason) {
        playerCore.notifyQualityChanged(providerId, level, auto, reason);
    }

    /**
     * @return the level of the video format, null if none has its size and bitrate
     */
    public AdaptiveTrack findQualityLevel(Format format) {
        AdaptiveTrack wanted = AdaptiveTrackFactory.create(format.width, format.height, format.bitrate);
        wanted.setTrackIndex(0); // an engine track, which never orders like the automatic level
        for (AdaptiveTrack level : qualityLevels) {
            // The first level that compares equal wins.
            if (level.compareTo(wanted) == 0) {
                return level;
            }
        }
        return null;
    }

    public void clearCaptions() {
        captions.clear();
        // Kept parallel with captions; externalCaptions are left as they are.
        captionTracks.clear();
    }

    /**
     * Lists the external captions, then the text tracks that the caption filter accepts. The
     * selected entry is that of the selected text track; without one, a caption chosen before the
     * list existed is applied.
     */
    public void mergeCaptions(List<Caption> external, List<Format> textTracks, int selectedTextTrack) {
        // Appends, so clearCaptions must run first or the entries repeat.
        for (Caption caption : external) {
            captions.add(caption);
            captionTracks.add(-1);
        }
        for (int j = 0; j < textTracks.size(); j++) {
            Format format = textTracks.get(j);
            if (captionFilter.accept(format)) {
                // The label falls back to the language's display name, then to the format id.
                String label = format.label != null ? format.label : format.language != null ? languageName(format.language) : format.id;
                captions.add(new Caption(null, label, "captions", j == selectedTextTrack));
                captionTracks.add(j);
            }
        }
        if (selectedTextTrack != -1) {
            // E.g. 2 external captions and text tracks 0-2 all accepted give captionTracks [-1,
            // -1, 0, 1, 2], so selected track 1 gives entry 3. A track the filter refused gives
            // -1.
            currentCaptionIndex = captionTracks.indexOf(selectedTextTrack);
        } else if (currentCaptionIndex >= captions.size()) {
            currentCaptionIndex = -1;
        } else if (currentCaptionIndex != -1) {
            // Runs setTrack, which also reaches the player; an external caption selects text track
            // -1.
            setTrack(EnginePlayer.TRACK_TEXT, currentCaptionIndex);
        }
    }

    public void publishCaptions(List<Caption> captions, int current) {
        playerCore.notifyCaptions(providerId, captions, current);
    }

    /**
     * Selects entry {@code index} of the quality levels, audio tracks or captions; -1 turns
     * captions off. A quality level without a video track of its own is the automatic one.
     */
    public void setTrack(int type, int index) {
        if (type == EnginePlayer.TRACK_VIDEO) {
            // An index outside qualityLevels, -1 included, throws IndexOutOfBoundsException.
            AdaptiveTrack level = qualityLevels.get(index);
            List<Format> formats = player.getTracks(EnginePlayer.TRACK_VIDEO);
            int track = -1;
            for (int j = 0; j < formats.size(); j++) {
                // Identity check: findQualityLevel returns the list's own element. With no format
                // matching, track stays -1, which the engine gets as adaptive selection and which
                // is reported as automatic.
                if (findQualityLevel(formats.get(j)) == level) {
                    track = j;
                    break;
                }
            }
            selectedTracks[EnginePlayer.TRACK_VIDEO] = track;
            player.selectTrack(EnginePlayer.TRACK_VIDEO, track);
            changeQuality(track == -1, level, "api");
        } else if (type == EnginePlayer.TRACK_AUDIO) {
            selectedTracks[EnginePlayer.TRACK_AUDIO] = index;
            player.selectTrack(EnginePlayer.TRACK_AUDIO, index);
        } else {
            // a caption chosen before the list exists is applied by mergeCaptions
            currentCaptionIndex = index;
            // An out-of-range index, -1 included, and an external caption both select text track
            // -1.
            int track = index >= 0 && index < captionTracks.size() ? captionTracks.get(index) : -1;
            selectedTracks[EnginePlayer.TRACK_TEXT] = track;
            selectedCaptionIndex = track;
            player.selectTrack(EnginePlayer.TRACK_TEXT, track);
        }
    }
}
