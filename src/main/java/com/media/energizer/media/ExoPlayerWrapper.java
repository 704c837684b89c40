/*
 * Wraps a SimpleExoPlayer that plays a playlist of MediaTrack items and reports the playing track
 * to a PlayerListener. setPlaylist rebuilds and prepares the media source only when the track ids
 * differ from the stored list. For each track it picks a DASH, SmoothStreaming, HLS or progressive
 * source, using the encrypted HTTP source for FURI_V1_ENCRYPTED tracks that fall to the
 * progressive case, and then seeks when the requested index differs from currentIndex. The wrapper
 * listens to its own player and also registers the listener given to the constructor. DASH,
 * SmoothStreaming and HLS sources are built from the factory passed to setDataSourceFactory.
 */
package com.media.energizer.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.log.Logger;
import app.media.source.DataSourceProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.media.energizer.media.stream.StreamType;
import com.media.energizer.media.model.MediaTrack;

public class ExoPlayerWrapper implements Player.EventListener {

    /**
     * Used only for DASH, SmoothStreaming and HLS sources; progressive sources get their factory
     * from host or from EncryptedHttpDataSourceFactory.
     */
    private DataSource.Factory dataSourceFactory;

    private SimpleExoPlayer player = null;
    private PlayerListener playerListener = null;
    /**
     * The last list given to setPlaylist, indexed by the player's window index in getCurrentTrack.
     */
    private MediaTrack[] tracks;
    private Player.EventListener eventListener;

    // -1 while no index has been selected yet
    private int currentIndex = -1;

    private DataSourceProvider host;

    public ExoPlayerWrapper(Context context, DataSourceProvider host, Player.EventListener listener) {
        this.eventListener = listener;
        this.host = host;

        player = new SimpleExoPlayer.Builder(context).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector()).build();
        // Registering the wrapper itself is what lets onTimelineChanged report the current track.
        player.addListener(this);
        registerListener();

        com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MUSIC).build();
        // Passing true lets the player manage audio focus itself.
        player.setAudioAttributes(audioAttributes, true);
    }

    public void setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public PlayerListener getPlayerListener() {
        return playerListener;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Same as syncCurrentIndex, but also tells the listener which track is now current.
     */
    public void updateCurrentIndex() {
        this.currentIndex = player.getCurrentWindowIndex();
        if(playerListener != null)
            playerListener.onTrackSelected(this.getCurrentTrack());
    }

    /**
     * Releases the player, after which it must not be used again, though the wrapper keeps its
     * reference.
     */
    public void stopPlayback() { player.release(); }

    public void syncCurrentIndex() {
        this.currentIndex = player.getCurrentWindowIndex();
    }

    protected synchronized void registerListener() {
        if(player != null) {
            player.addListener(this.eventListener);
        }
    }

    /**
     * The lengths and then the track ids are compared in order. No stored list always counts as
     * changed.
     */
    private boolean isPlaylistChanged(MediaTrack[] tracks) {
        boolean result = true;
        if(this.tracks != null) {
            if(this.tracks.length == tracks.length){
                // For example, [a,b,c] against [a,b,d] stops at index 2 and returns true, while
                // [a,b] against [a,b,c] returns true on length alone without comparing any ids.
                String firstId = this.tracks[0].getId();
                String firstId_1 = tracks[0].getId();
                result = !firstId.equals(firstId_1);
                for (int i = 1; i < tracks.length && !result; ++i) {
                    result = !this.tracks[i].getId().equals(tracks[i].getId());
                }
            }
        }
        return result;
    }

    /**
     * The new list is stored even when it is unchanged. A changed list resets the player with
     * stop(true), then prepares one source per track and applies autoPlay. A seek to the default
     * position of startingIndex happens only when currentIndex is -1 or differs from it, so an
     * unchanged list at the same index changes nothing.
     */
    public void setPlaylist(boolean autoPlay, MediaTrack[] tracks, int startingIndex) {
        boolean playlistChanged = isPlaylistChanged(tracks);
        this.tracks = tracks;

        if(playlistChanged) {
            player.stop(true);

            //Load items in the media source
            MediaSource[] eventSources = new MediaSource[tracks.length];
            for(int i=0; i < tracks.length; ++i) {
                boolean hasSystemAdUrl = !TextUtils.isEmpty(tracks[i].getAdUrl());
                Uri targetUrl =  Uri.parse(tracks[i].getUrl());
                // A non-empty ad URL is played in place of the track URL.
                if(!TextUtils.isEmpty(tracks[i].getAdUrl())){
                    targetUrl = Uri.parse(tracks[i].getAdUrl());
                }

                eventSources[i] =  buildMediaSource(tracks[i].getToken(), hasSystemAdUrl,tracks[i].isFuriV1Encrypted(), targetUrl, tracks[i].getStreamType(), null);
            }

            // A single source is used directly; otherwise concatenation keeps each window index
            // equal to its track index.
            MediaSource playlist = eventSources.length == 1 ? eventSources[0] :  new ConcatenatingMediaSource(eventSources);
            player.prepare(playlist);
            player.setPlayWhenReady(autoPlay);
        }
        boolean seekToPos = this.currentIndex == -1 || this.currentIndex != startingIndex;
        if(seekToPos) {
            Logger.debug("Seeking to index "+ String.valueOf(startingIndex));
            player.seekTo(startingIndex, C.TIME_UNSET);
            this.currentIndex = startingIndex;
        }
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public MediaTrack getCurrentTrack() {
        // Assumes tracks matches the source the player was last prepared with.
        return tracks[player.getCurrentWindowIndex()];
    }

    public void seekTo(long pos) {
        player.seekTo(pos);
    }

    /**
     * Only HLS, DASH and DEFAULT map directly; any other StreamType, including FURI_V1_ENCRYPTED,
     * is inferred from the file name. For example, an encrypted track whose URL ends in ".mp3"
     * infers 3 and gets the encrypted progressive source, while one ending in ".m3u8" infers 2 and
     * gets a plain HLS source.
     */
    private MediaSource buildMediaSource(String token, boolean addDai, boolean isFuriV1Encrypted, Uri uri, StreamType streamType, String extension) {

        // Types: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other; -1 means not yet known
        int type = -1;
        if (streamType != null) {
            switch(streamType)
            {
                case HLS:
                    type = 2;
                    break;
                case DASH:
                    type = 0;
                    break;
                case DEFAULT:
                    type = 3;
                    break;
            }
        }

        if (type == -1) {
            // The extension gets a leading dot so it passes the same contains() checks as a path
            // segment; setPlaylist always passes null, so the last path segment is what gets
            // checked.
            type = inferStreamType(!TextUtils.isEmpty(extension) ? "." + extension : uri.getLastPathSegment());
        }

        switch (type) {
            case 1:
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory(new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(dataSourceFactory), dataSourceFactory ).createMediaSource(uri);
            case 0:
                com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory dashDataSourceFactory = new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(dataSourceFactory);
                return new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(dashDataSourceFactory, dataSourceFactory).createMediaSource(uri);
            case 2:
                return new com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case 3:
                if(streamType != null && streamType.equals(StreamType.FURI_V1_ENCRYPTED)) {
                    // A new factory per track, with the app's package name as user agent and the
                    // track token as the Authorization value.
                    DataSource.Factory encryptedDataSourceFactory = new EncryptedHttpDataSourceFactory(this.host.getContext().getPackageName(), token, null, true);
                    return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(encryptedDataSourceFactory).createMediaSource(uri);
                }
                // Each plain progressive source gets a host-built factory with a fresh bandwidth
                // meter.
                return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(this.host.createBaseDataSourceFactory(new DefaultBandwidthMeter())).createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    // Returns 0 for DASH, 1 for SmoothStreaming, 2 for HLS and 3 for anything else
    private static int inferStreamType(String filename) {
        // Matches substrings, not suffixes, in the order DASH, SmoothStreaming, HLS, so a name
        // containing both ".mpd" and ".m3u8" counts as DASH.
        int ret = 3;
        if(filename == null)
            ret = 3;
        else if(filename.contains(".mpd")) {
            ret = 0;
        }
        else if(filename.contains(".ism") || filename.contains(".isml")) {
            ret = 1;
        }
        else if(filename.contains(".m3u8")) {
            ret = 2;
        }

        return ret;
    }

    /**
     * Reports the current track on every timeline change, including the one that follows prepare.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        if(playerListener != null)
            playerListener.onTrackSelected(this.getCurrentTrack());
    }

    /**
     * This and the overrides below only call the interface defaults and add no behaviour.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    /**
     * onTrackSelected is called from updateCurrentIndex and onTimelineChanged; nothing in this
     * class calls onPlayerUpdated.
     */
    public interface PlayerListener {
        void onTrackSelected(MediaTrack track);
        void onPlayerUpdated();
    }

}
