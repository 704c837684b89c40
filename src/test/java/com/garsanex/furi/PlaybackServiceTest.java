/*
 * Tests the media playback service under Robolectric using helpers shared with NowPlayingTest and
 * StartAndSignInTest. A test signs in or builds an intent, hosts the service, hands it the start
 * intent, and then polls the player's state with await instead of reading it at once. The first
 * tests cover the media session and notification, pausing on noisy audio, the stop path, a stream
 * that cannot load, and one service taking new playlists. The later tests open the encrypted HTTP
 * source directly against the local server, and call the wrapper's private buildMediaSource by
 * reflection to see which media source each stream type and URL produce.
 */
package com.garsanex.furi;

import static com.garsanex.furi.NowPlayingTest.albumRowIntent;
import static com.garsanex.furi.NowPlayingTest.await;
import static com.garsanex.furi.NowPlayingTest.hostService;
import static com.garsanex.furi.NowPlayingTest.play;
import static com.garsanex.furi.NowPlayingTest.player;
import static com.garsanex.furi.StartAndSignInTest.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.model.Song;
import com.garsanex.furi.ui.home.HomeActivity;
import com.garsanex.furi.util.FetchProvider;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.media.energizer.media.EncryptedHttpDataSource;
import com.media.energizer.media.EncryptedHttpDataSourceFactory;
import com.media.energizer.media.ExoPlayerWrapper;
import com.media.energizer.media.MediaPlaybackService;
import com.media.energizer.media.stream.StreamType;

import app.media.source.DataSourceProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The playback service; then its error stop, the encrypted source and the stream type choice. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {

    @Test
    public void notificationSessionNoisyPauseAndStopRequest() throws Exception {
        // A one-slot array lets the anonymous receiver hand the session token to the test body; it
        // is still null if no token broadcast has arrived by the time the controller is built.
        MediaSessionCompat.Token[] token = new MediaSessionCompat.Token[1];
        // The receiver is registered before the service starts, so a token broadcast sent while
        // playback starts is caught.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                token[0] = intent.getParcelableExtra("media_session_token_extra");
            }
        }, new IntentFilter("media_session_token_available"));
        Intent intent = albumRowIntent();
        ServiceController<MediaPlaybackService> service = hostService();
        play(intent, service);
        Player player = player(service.get());
        // With play-when-ready off the source can still prepare to READY without playing, so the
        // session must report PAUSED rather than PLAYING.
        player.setPlayWhenReady(false);
        await(() -> player.getPlaybackState() == Player.STATE_READY);
        // A controller built from the broadcast token reads the session state the way another app
        // would.
        MediaControllerCompat session = new MediaControllerCompat(app(), token[0]);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.getPlaybackState().getState());
        // The foreground notification carries the song name as its title and the artist name as
        // its text, and its tap intent opens HomeActivity.
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Salt and Stone", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Amber Fields", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The large icon is set later than the rest of the notification, so it is awaited instead
        // of asserted at once.
        await(() -> shadowOf(service.get()).getLastForegroundNotification().getLargeIcon() != null);

        // Pausing the playback thread's looper holds the player still, so the next checks see only
        // the effect of setPlayWhenReady and of the noisy broadcast; the looper is unpaused before
        // the stop step.
        shadowOf(player(service.get()).getPlaybackLooper()).pause();
        player.setPlayWhenReady(true);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());
        // This is a global broadcast, not a local one; idling the main looper delivers it, and the
        // service must turn play-when-ready off.
        app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.getPlaybackState().getState());
        shadowOf(player(service.get()).getPlaybackLooper()).unPause();

        // The host's part: the system hands a controller's stop, then its play, to the session
        // (Robolectric's framework session routes no controller calls, so they go to its callback).
        MediaSessionCompat compat = ReflectionHelpers.getField(service.get(), "mediaSession");
        // Two nested private mCallback fields lead from the framework session to the callback the
        // compat session registered.
        MediaSession.Callback callback = ReflectionHelpers.getField(
                ReflectionHelpers.getField(compat.getMediaSession(), "mCallback"), "mCallback");
        // Stop comes before play, and the asserts below require that the later play leaves the
        // player IDLE and the service stopped by itself.
        callback.onStop();
        callback.onPlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * Builds a playable Purchase through PlaybackItemFactory with a fixed artist and an album
     * whose thumbnail is on the local server; only the song id and name change.
     */
    static Purchase track(String songId, String name) {
        Artist artist = new Artist("ar1");
        artist.setName("Amber Fields");
        Album album = new Album();
        album.setThumbnail(FetchProvider.getBaseUrl() + "image/al1.png");
        Song song = new Song();
        song.setId(songId);
        song.setName(name);
        return PlaybackItemFactory.createItem(artist, album, song);
    }

    /**
     * The stream for song s99 fails to load; the click on the home screen starts
     * NowPlayingActivity, that intent is passed to the service, and the service must stop itself
     * with a source-type player error.
     */
    @Test
    public void aStreamThatFailsToLoadEndsInAPlayerErrorThatStopsTheService() throws Exception {
        StartAndSignInTest.signIn();
        HomeActivity home = StartAndSignInTest.launch(new Intent(app(), HomeActivity.class));
        home.onTrackClick(Arrays.asList(track("s99", "Missing")), 0);
        ServiceController<MediaPlaybackService> service = hostService();
        play(StartAndSignInTest.started(home, NowPlayingActivity.class), service);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(ExoPlaybackException.TYPE_SOURCE, player(service.get()).getPlayerError().type);
    }

    /** The last path segment of the media the player's current window plays, and that window. */
    static String playing(MediaPlaybackService service) {
        // For example, a current item whose URI ends in s2, played in window 1, gives "s2@1".
        return player(service).getCurrentMediaItem().playbackProperties.uri.getLastPathSegment() + "@" + player(service).getCurrentWindowIndex();
    }

    @Test
    public void eachNewPlaylistIsLoadedAndPlaysFromItsStartIndex() throws Exception {
        // Every round asks for start index 1, so the expected song is the second one: the second
        // round keeps s2 at index 1 with a new first song, and the third changes the song at that
        // index.
        String token = StartAndSignInTest.signIn().getToken();
        ServiceController<MediaPlaybackService> service = hostService();
        List<String> seen = new ArrayList<>();
        for (String[] ids : new String[][] {{"s1", "s2"}, {"s3", "s2"}, {"s3", "s1"}}) {
            // Clearing the started services makes getNextStartedService return the intent from
            // this round's startPlayback call.
            shadowOf(app()).clearStartedServices();
            app().startPlayback(token, new Purchase[] {track(ids[0], "A"), track(ids[1], "B")}, 1);
            // The same service instance receives each new start intent, with flags 0 and start id
            // 1.
            service.get().onStartCommand(shadowOf(app()).getNextStartedService(), 0, 1);
            seen.add(playing(service.get()));
        }
        assertEquals("[s2@1, s2@1, s1@1]", seen.toString());
    }

    /**
     * Opens the source, copies it in 3000-byte chunks until RESULT_END_OF_INPUT, then closes it; a
     * spec with a position or length yields only that range.
     */
    static byte[] readAll(DataSource source, DataSpec spec) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.open(spec);
        byte[] buffer = new byte[3000];
        for (int n; (n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toByteArray();
    }

    @Test
    public void encryptedSourceSendsTheTokenTakesKeyAndIvFromTheRedirectAndDecryptsFromAnyOffset() throws Exception {
        // The token comes from the signed-in user, so the source's requests carry a session the
        // server accepts.
        String token = StartAndSignInTest.signIn().getToken();
        Uri uri = Uri.parse(FetchProvider.getBaseUrl() + "stream/s1");
        EncryptedHttpDataSource source = new EncryptedHttpDataSourceFactory("furi", token, null, true).createDataSource();
        byte[] wav = readAll(source, new DataSpec(uri));
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
        // A 44-byte WAV header plus 2 * 44100 data bytes, so 88244 bytes in all.
        assertEquals(44 + 2 * 44100, wav.length);
        // a seek reopens the same source: the stream URL and key are kept, the range starts mid-block
        assertArrayEquals(Arrays.copyOfRange(wav, 1001, wav.length), readAll(source, new DataSpec(uri, 1001, C.LENGTH_UNSET)));
        // a fresh source opened at an offset gets its own key and still lines up
        EncryptedHttpDataSource fresh = new EncryptedHttpDataSourceFactory("furi", token, null, true).createDataSource();
        // Offset 5000 with length 100 must give bytes 5000 to 5099 of the full read.
        assertArrayEquals(Arrays.copyOfRange(wav, 5000, 5100), readAll(fresh, new DataSpec(uri, 5000, 100)));
        try {
            // A start 10 bytes past the end must give HTTP 416, which ExoPlayer counts as a
            // position-out-of-range cause.
            fresh.open(new DataSpec(uri, wav.length + 10, C.LENGTH_UNSET));
            fail();
        } catch (HttpDataSource.InvalidResponseCodeException e) {
            assertEquals(416, e.responseCode);
            assertTrue(DataSourceException.isCausedByPositionOutOfRange(e));
        }
        try {
            // With a bad token the key request fails, and the failure is wrapped in an
            // HttpDataSourceException whose cause carries that message.
            new EncryptedHttpDataSourceFactory("furi", "not-a-token", null, true).createDataSource().open(new DataSpec(uri));
            fail();
        } catch (HttpDataSource.HttpDataSourceException e) {
            assertEquals("unable to obtain encryption keys", e.getCause().getMessage());
        }
    }

    /**
     * Calls the private buildMediaSource with six arguments; the third is true only for
     * FURI_V1_ENCRYPTED.
     */
    static String source(ExoPlayerWrapper wrapper, StreamType type, String url) {
        Object source = ReflectionHelpers.callInstanceMethod(wrapper, "buildMediaSource",
                ClassParameter.from(String.class, "token"), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, type == StreamType.FURI_V1_ENCRYPTED),
                ClassParameter.from(Uri.class, Uri.parse(url)), ClassParameter.from(StreamType.class, type),
                ClassParameter.from(String.class, null));
        // Returns the source's class name and, for a progressive source, its data source factory
        // class, for example "ProgressiveMediaSource:EncryptedHttpDataSourceFactory".
        return source.getClass().getSimpleName() + (source instanceof ProgressiveMediaSource
                ? ":" + ReflectionHelpers.getField(source, "dataSourceFactory").getClass().getSimpleName() : "");
    }

    @Test
    public void anExplicitStreamTypeWinsElseTheLastPathSegmentDecides() {
        // The wrapper is given an HTTP factory before any source is built.
        DataSourceProvider provider = new DataSourceProvider(app());
        ExoPlayerWrapper wrapper = new ExoPlayerWrapper(app(), provider, new Player.EventListener() {});
        wrapper.setDataSourceFactory(provider.createHttpDataSourceFactory(new DefaultBandwidthMeter()));
        String h = "https://localhost/";
        // An explicit HLS or DASH type wins over the URL's extension, and DEFAULT gives a
        // progressive source even for a .m3u8 URL.
        assertEquals("HlsMediaSource", source(wrapper, StreamType.HLS, h + "a.mpd"));
        assertEquals("DashMediaSource", source(wrapper, StreamType.DASH, h + "a"));
        assertEquals("ProgressiveMediaSource:FileDataSourceFactory", source(wrapper, StreamType.DEFAULT, h + "a.m3u8"));
        assertEquals("ProgressiveMediaSource:EncryptedHttpDataSourceFactory",
                source(wrapper, StreamType.FURI_V1_ENCRYPTED, h + "stream/s1"));
        // Even with the encrypted type, a path ending in .m3u8 gives HLS; the query string does
        // not affect the choice.
        assertEquals("HlsMediaSource", source(wrapper, StreamType.FURI_V1_ENCRYPTED, h + "live.m3u8?t=1"));
        // With no type the last path segment decides; a segment holding .mpd gives DASH even when
        // it ends in .m3u8.
        assertEquals("DashMediaSource", source(wrapper, null, h + "a.mpd.m3u8"));
        assertEquals("SsMediaSource", source(wrapper, null, h + "v.isml"));
        // Here the last segment is "Manifest", so the .ism in the segment before it is ignored and
        // the source is progressive.
        assertEquals("ProgressiveMediaSource:FileDataSourceFactory", source(wrapper, null, h + "v.ism/Manifest"));
        wrapper.stopPlayback();
    }
}
