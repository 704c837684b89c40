package com.media.energizer.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.log.Logger;
import app.media.source.DataSourceProvider;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.g0;
import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.k;
import com.google.android.exoplayer2.source.a0;
import com.google.android.exoplayer2.source.j0;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.upstream.h_2;
import com.google.android.exoplayer2.upstream.l;
import com.google.android.exoplayer2.v;
import com.google.android.exoplayer2.x;

import com.media.energizer.media.stream.StreamType;
import com.media.energizer.media.track.MediaTrack;

/**
 * Registers itself and the given listener with the player, and reports track changes to the
 * optional PlayerListener.
 */
public class ExoPlayerWrapper implements x.b_2 {

    private h_2.a_2 dataSourceFactory;

    private g0 player = null;
    private PlayerListener dataSource = null;
    private MediaTrack[] tracks;
    private x.b_2 playerListener;

    // -1 while no index has been selected yet
    private int currentIndex = -1;

    private DataSourceProvider host;

    public ExoPlayerWrapper(Context context, DataSourceProvider host, x.b_2 listener) {
        this.playerListener = listener;
        this.host = host;

        player = k.a(context, new com.google.android.exoplayer2.m0.c_2());
        player.a(this);
        registerListener();

        com.google.android.exoplayer2.audio.h_2 audioAttributes = new com.google.android.exoplayer2.audio.h_2.b_2().b(1).a(2).a();
        player.a(audioAttributes, true);
    }

    public void setDataSourceFactory(h_2.a_2 dsf) {
        this.dataSourceFactory = dsf;
    }

    public PlayerListener getDataSource() {
        return dataSource;
    }

    public g0 getPlayer() {
        return player;
    }

    /**
     * Unlike syncCurrentIndex, this also notifies the PlayerListener of the new track.
     */
    public void updateCurrentIndex() {
        this.currentIndex = player.k();
        if(dataSource != null)
            dataSource.onTrackSelected(this.getCurrentTrack());
    }

    public void stopPlayback() { player.z(); }

    public void syncCurrentIndex() {
        this.currentIndex = player.k();
    }

    protected synchronized void registerListener() {
        if(player != null) {
            player.a(this.playerListener);
        }
    }

    /**
     * Only the length and the first track id are compared. A list of the same length with the same
     * first id counts as unchanged even if later tracks differ. No stored list always counts as
     * changed.
     */
    private boolean isPlaylistChanged(MediaTrack[] tracks) {
        boolean result = true;
        if(this.tracks != null) {
            // With equal lengths, both arrays must be non-empty or index 0 throws.
            if(this.tracks.length == tracks.length){
                String firstId = this.tracks[0].getId();
                String firstId_1 = tracks[0].getId();
                result = !firstId.equals(firstId_1);
            }
        }
        return result;
    }

    /**
     * The tracks field is always replaced, but the media source is rebuilt only when the playlist
     * counts as changed.
     */
    public void setPlaylist(boolean autoPlay, MediaTrack[] tracks, int startingIndex) {
        boolean playlistChanged = isPlaylistChanged(tracks);
        this.tracks = tracks;

        if(playlistChanged) {
            player.b(true);

            //Load items in the media source
            a0[] eventSources = new a0[tracks.length];
            for(int i=0; i < tracks.length; ++i) {
                boolean hasSystemAdUrl = !TextUtils.isEmpty(tracks[i].getAdUrl());
                Uri targetUrl =  Uri.parse(tracks[i].getUrl());
                // A non-empty ad URL is played instead of the track's own URL.
                if(!TextUtils.isEmpty(tracks[i].getAdUrl())){
                    targetUrl = Uri.parse(tracks[i].getAdUrl());
                }

                eventSources[i] =  buildMediaSource(tracks[i].getToken(), hasSystemAdUrl,tracks[i].isFuriV1Encrypted(), targetUrl, tracks[i].getStreamType(), null);
            }

            // A single source is passed to the player directly rather than wrapped.
            a0 playlist = eventSources.length == 1 ? eventSources[0] :  new s(eventSources);
            player.a(playlist);
            player.c(autoPlay);
        }
        // The seek runs on the first call, or whenever the index differs, even if the playlist was
        // kept.
        boolean seekToPos = this.currentIndex == -1 || this.currentIndex != startingIndex;
        if(seekToPos) {
            Logger.debug("Seeking to index "+ String.valueOf(startingIndex));
            player.a(startingIndex, -9223372036854775807L);
            this.currentIndex = startingIndex;
        }
    }

    public void setDataSource(PlayerListener dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Indexes tracks by the player's current index, so tracks must match the list the player was
     * given.
     */
    public MediaTrack getCurrentTrack() {
        return tracks[player.k()];
    }

    public void seekTo(long pos) {
        player.a(pos);
    }

    /**
     * An explicit HLS, DASH or DEFAULT stream type wins. Any other type, or none, falls back to
     * the extension or the URI's last path segment.
     */
    private a0 buildMediaSource(String token, boolean addDai, boolean isFuriV1Encrypted, Uri uri, StreamType streamType, String extension) {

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
            // The extension gets a leading dot so it passes the same checks as a file name.
            type = inferStreamType(!TextUtils.isEmpty(extension) ? "." + extension : uri.getLastPathSegment());
        }

        switch (type) {
            case 1:
                return new com.google.android.exoplayer2.source.l0.e_2.b_2(new com.google.android.exoplayer2.source.l0.b_2.a_2(dataSourceFactory), dataSourceFactory ).a(uri);
            case 0:
                com.google.android.exoplayer2.source.dash.h_2.a_2 dashDataSourceFactory = new com.google.android.exoplayer2.source.dash.h_2.a_2(dataSourceFactory);
                return new com.google.android.exoplayer2.source.dash.e_2.d_2(dashDataSourceFactory, dataSourceFactory).a(uri);
            case 2:
                return new com.google.android.exoplayer2.source.hls.l.b_2(dataSourceFactory).a(uri);
            case 3:
                // A FURI_V1_ENCRYPTED track only gets here if its name matched none of the
                // manifest extensions. The token becomes the Authorization value and the package
                // name becomes the User-Agent.
                if(streamType != null && streamType.equals(StreamType.FURI_V1_ENCRYPTED)) {
                    h_2.a_2 encryptedDataSourceFactory = new EncryptedHttpDataSourceFactory(this.host.getContext().getPackageName(), token, null, true);
                    return new com.google.android.exoplayer2.source.x.b_2(encryptedDataSourceFactory).a(uri);
                }
                return new com.google.android.exoplayer2.source.x.b_2(this.host.createBaseDataSourceFactory(new l())).a(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    // Returns 0 for DASH, 1 for SmoothStreaming, 2 for HLS and 3 for anything else
    private static int inferStreamType(String filename) {
        // Matching is by substring, not suffix, so "a.m3u8?x" counts as HLS. ".mpd" is checked
        // first, and null falls back to 3.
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
     * On any timeline change, the PlayerListener receives the current track.
     */
    @Override
    public void a(h0 timeline, Object manifest, int reason) {
        if(dataSource != null)
            dataSource.onTrackSelected(this.getCurrentTrack());
    }

    @Override
    public void a(int repeatMode) {
        x.b_2.super.a(repeatMode);
    }

    @Override
    public void a(ExoPlaybackException error) {
        x.b_2.super.a(error);
    }

    @Override
    public void a(j0 trackGroups, com.google.android.exoplayer2.m0.h_2 trackSelections) {
        x.b_2.super.a(trackGroups, trackSelections);
    }

    @Override
    public void a(v playbackParameters) {
        x.b_2.super.a(playbackParameters);
    }

    @Override
    public void a(boolean isLoading) {
        x.b_2.super.a(isLoading);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        x.b_2.super.a(playWhenReady, playbackState);
    }

    @Override
    public void b(int reason) {
        x.b_2.super.b(reason);
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        x.b_2.super.b(shuffleModeEnabled);
    }

    @Override
    public void i() {
        x.b_2.super.i();
    }

    public interface PlayerListener {
        void onTrackSelected(MediaTrack track);
        void onPlayerUpdated();
    }

}
