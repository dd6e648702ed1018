/*
 * Turns ExoPlayer metadata and first-frame callbacks into player events. onMetadata splits entries
 * into ID3 frames, sent to the event sink as a MetaEvent, and emsg event messages, handed to the
 * PlaylistNotifier. onFirstFrame builds video and then audio details of the selected tracks into a
 * MetadataHolder kept between calls and reports it to the PlayerHost as a string. The other
 * PlayerListener callbacks do nothing.
 */
package com.longtailvideo.jwplayer.core.playback;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.bridge.EventSink;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.listeners.MetadataListener;
import com.longtailvideo.jwplayer.listeners.PlayerListener;
import com.longtailvideo.jwplayer.media.meta.MetadataHolder;
import com.longtailvideo.jwplayer.player.MediaPlayer;
import com.longtailvideo.jwplayer.playback.metadata.PlaylistNotifier;

import java.util.ArrayList;
import java.util.List;

public final class MetadataHandler implements MetadataListener, PlayerListener {
    private final MediaPlayer player;
    private final PlayerHost provider;
    /**
     * Last published holder; new builders start from it, so later fields add to earlier ones
     * instead of replacing them.
     */
    private MetadataHolder metadata;
    private final EventSink eventSink;
    private final String providerId;
    private PlaylistNotifier emsgSink;

    /**
     * Metadata handler with Id3 tags
     *
     * @param player,
     * @param provider
     * @param eventSink
     */
    public MetadataHandler(MediaPlayer player, PlayerHost provider, EventSink eventSink, PlaylistNotifier emsgSink, String mediaProviderID) {
        this.player = player;
        this.provider = provider;
        this.eventSink = eventSink;
        this.providerId = mediaProviderID;
        this.emsgSink = emsgSink;
    }

    private MetadataHolder.MetadataBuilder buildMetadata() {
        return metadata == null ? new MetadataHolder.MetadataBuilder() : new MetadataHolder.MetadataBuilder(metadata);
    }

    /**
     * Keeps the built holder for the next merge and reports its string form under this provider's
     * id.
     */
    private void publishMetadata(MetadataHolder.MetadataBuilder metaBuilder) {
        metadata = metaBuilder.build();
        provider.notifyMetadata(providerId, metadata.toString());
    }

    @Override
    public final void onStateChanged(boolean isPlaying, int state) {
    }

    @Override
    public final void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        // Null or empty metadata is ignored; entries that are neither ID3 nor emsg are dropped.
        if (metadata == null || metadata.length() == 0) {
            return;
        }
        List<Id3Frame> id3Frames = new ArrayList<>();
        List<com.google.android.exoplayer2.metadata.emsg.EventMessage> emsgFrames = new ArrayList<>();
        for (int index = 0; index < metadata.length(); index++) {
            com.google.android.exoplayer2.metadata.Metadata.Entry entry = metadata.get(index);
            if (entry instanceof Id3Frame) {
                id3Frames.add((Id3Frame) entry);
            } else if (entry instanceof com.google.android.exoplayer2.metadata.emsg.EventMessage) {
                emsgFrames.add((com.google.android.exoplayer2.metadata.emsg.EventMessage) entry);
            }
        }
        if (emsgFrames.size() > 0) {
            emsgSink.notifyPlaylist(emsgFrames);
        }
        if (id3Frames.size() > 0){
            // ID3 events use a fresh builder, so they carry none of the stored track details.
            MetadataHolder.MetadataBuilder mb = new MetadataHolder.MetadataBuilder().setId3Frames(id3Frames);
            eventSink.send(new MetaEvent(mb.build()));
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {}

    @Override
    public final void onError(Exception e) {}

    /**
     * Video details are published first and audio details are built on top of them, so with both
     * present two reports go out and the second holds both; each is skipped when its renderer has
     * no selection.
     */
    @Override
    public final void onFirstFrame() {
        //Use the selected video track for metadata
        List<Format> videoTracks = player.getTracks(0);
        int selected = player.getSelectedTrack(0);
        // Details are published only when there is a valid selection.
        if (videoTracks.size() > 0 && selected >= 0) {
            Format videoFormat = videoTracks.get(selected);
            MetadataHolder.MetadataBuilder mb = buildMetadata()
                    .setVideoBitrate(videoFormat.bitrate)
                    .setFrameRate(videoFormat.frameRate)
                    .setHeight(videoFormat.height)
                    .setWidth(videoFormat.width)
                    .setVideoTrackId(videoFormat.id)
                    .setVideoMimeType(videoFormat.sampleMimeType);
            publishMetadata(mb);
        }
        //Use the selected audio track for metadata
        List<Format> audioTracks = player.getTracks(1);
        int selectedAudio = player.getSelectedTrack(1);
        if (audioTracks.size() > 0 && selectedAudio >= 0) {
            Format audioFormat = audioTracks.get(selectedAudio);
            MetadataHolder.MetadataBuilder mb = buildMetadata()
                    .setAudioChannels(audioFormat.channelCount)
                    .setAudioSampleRate(audioFormat.sampleRate)
                    .setAudioBitrate(audioFormat.bitrate)
                    .setAudioLanguage(audioFormat.language)
                    .setAudioMimeType(audioFormat.sampleMimeType);
            publishMetadata(mb);
        }
    }
}
