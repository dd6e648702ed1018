/*
 * Fires TimedTagListener callbacks as playback passes HLS timed tags. When the source refreshes
 * with an HLS manifest, its tag lines are parsed, and the tags that have not yet ended form an
 * active list; each time update fires, then drops, every active tag whose start lies behind the
 * position. onSeekStart blocks time updates, and onSeekEnd rebuilds the active list from the new
 * position. A new playlist item clears everything until its manifest arrives; the constructor
 * registers with the playlist and seek dispatchers.
 */
package com.longtailvideo.jwplayer.playback.metadata;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.longtailvideo.jwplayer.core.bridge.events.PlaylistEvent;
import com.longtailvideo.jwplayer.core.bridge.events.SeekEvent;
import com.longtailvideo.jwplayer.core.dispatch.PlaylistDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.SeekDispatcher;
import com.longtailvideo.jwplayer.playback.metadata.HlsTagParser;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.SeekEndEvent;
import com.longtailvideo.jwplayer.events.SeekStartEvent;
import com.longtailvideo.jwplayer.events.TimeUpdateEvent;
import com.longtailvideo.jwplayer.events.listeners.SeekListener;
import com.longtailvideo.jwplayer.events.listeners.SeekedListener;
import com.longtailvideo.jwplayer.events.listeners.TimeListener;
import com.longtailvideo.jwplayer.events.listeners.PlaylistItemListener;
import com.longtailvideo.jwplayer.events.TimedTag;
import com.longtailvideo.jwplayer.listeners.SourceInfoListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlaylistTimeTracker implements PlaylistItemListener, SeekListener, SeekedListener, TimeListener, SourceInfoListener
{
    /**
     * Elements are cast to TimedTagListener when tags fire.
     */
    public Set listeners;
    private List allDateRanges;
    /**
     * Tags waiting to fire, kept in manifest order, which parseTags gives in non-decreasing start
     * time.
     */
    private List activeDateRanges;
    private boolean seeking;
    private double currentTime;

    public PlaylistTimeTracker(PlaylistDispatcher playlistDispatcher, SeekDispatcher seekDispatcher)
    {
        listeners = new CopyOnWriteArraySet();
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        seekDispatcher.addListener(SeekEvent.SEEK, this);
        seekDispatcher.addListener(SeekEvent.SEEKED, this);
        seekDispatcher.addListener(SeekEvent.TIME, this);
        reset();
    }

    private void reset()
    {
        currentTime = 0.0d;
        seeking = false;
        allDateRanges = new ArrayList();
        activeDateRanges = new ArrayList();
    }

    private void refilterDateRanges()
    {
        activeDateRanges = new ArrayList();
        for (TimedTag dateRange : (List<TimedTag>) allDateRanges)
        {
            // Keeps any tag that ends after the current time, fired or not: a 10–16 tag fired at
            // 11 returns after a seek back to 5 and fires again once time passes 10, while a seek
            // to 20 drops it.
            if (dateRange.getEndTime() > currentTime)
            {
                activeDateRanges.add(dateRange);
            }
        }
    }

    @Override
    public final void onTimeUpdate(TimeUpdateEvent time)
    {
        if (seeking)
        {
            return;
        }
        currentTime = time.getPosition();
        // Because the list is ordered by start, a first tag that has not started means none has;
        // the position must be strictly past a start to fire.
        if (activeDateRanges.size() == 0 || currentTime <= ((TimedTag) (activeDateRanges.get(0))).getStartTime())
        {
            return;
        }
        // Passed tags are collected and removed after the loop, because removing from the
        // ArrayList during the for-each would throw ConcurrentModificationException.
        List datesPassed = new ArrayList();
        for (TimedTag dateRange : (List<TimedTag>) activeDateRanges)
        {
            if (currentTime > dateRange.getStartTime())
            {
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext())
                {
                    ((TimedTagListener) iterator.next()).onTimedTag(dateRange);
                }
                datesPassed.add(dateRange);
            }
        }
        TimedTag dateRange;
        // The removal sits in the update clause and runs after each next() has assigned dateRange.
        for (Iterator iterator2 = datesPassed.iterator(); iterator2.hasNext(); activeDateRanges.remove(dateRange))
        {
            dateRange = (TimedTag) iterator2.next();
        }
    }

    @Override
    public final void onSeekStart(SeekStartEvent seek)
    {
        seeking = true;
        // Position plus offset is held until onSeekEnd supplies the final position.
        currentTime = seek.getPosition() + seek.getOffset();
    }

    @Override
    public final void onSeekEnd(SeekEndEvent seek)
    {
        currentTime = seek.getPosition();
        // The list is rebuilt before seeking is cleared, so the first time update after the seek
        // already sees it.
        refilterDateRanges();
        seeking = false;
    }

    @Override
    public final void onSourceInfoRefreshed(Timeline timeline, Object manifest)
    {
        if (manifest instanceof HlsManifest)
        {
            HlsManifest hlsManifest = (HlsManifest)manifest;
            // Each refresh replaces every tag and refilters against the current time, so
            // already-fired tags that end later than now become active again; non-HLS manifests
            // leave the tags unchanged.
            allDateRanges = HlsTagParser.parseTags(hlsManifest.mediaPlaylist.tags);
            refilterDateRanges();
            return;
        }
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event)
    {
        // Drops the previous item's tags and position; the new item has none until its own
        // manifest refresh.
        reset();
    }
}
