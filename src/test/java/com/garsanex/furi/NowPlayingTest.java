/*
 * Plays an album chosen on the artist screens through App, MediaPlaybackService and its ExoPlayer,
 * watching the Now playing screen, the favourite button, its menu and Home's mini player. It then
 * tests App's listener list and how it starts playback. The service is built by hand and its
 * binder registered with the shadow application, so the activity's bind reaches it. play()
 * delivers the queued start command before the activity resumes, the order the system uses. Waits
 * go through await, which advances the main looper clock so the player's posted work moves on.
 */
package com.garsanex.furi;

import static com.garsanex.furi.StartAndSignInTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.model.Playlist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.ui.album.AlbumActivity;
import com.garsanex.furi.ui.artist.ArtistActivity;
import com.garsanex.furi.ui.home.HomeActivity;
import com.garsanex.furi.util.FetchProvider;
import com.garsanex.furi.util.ShareHelper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.media.energizer.media.MediaPlaybackService;
import com.media.energizer.media.model.MediaTrack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Now playing through App, the client, the service, the player and the encrypted
 * source, and the mini player on Home; then App's listener and index bookkeeping.
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {

    /** Like TestSupport.waitFor, but the clock moves too, so the player's thread gets on. */
    static void await(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // Each poll idles 20 ms of fake time before the check, so player callbacks posted with
            // a delay can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The host's part: the playback service as the system creates it and hands out its binder. */
    static ServiceController<MediaPlaybackService> hostService() {
        ServiceController<MediaPlaybackService> service = Robolectric.buildService(MediaPlaybackService.class).create();
        // Any bind to MediaPlaybackService now gets this service's binder; the same instance
        // serves play() and the asserts.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MediaPlaybackService.class), service.get().onBind(null));
        return service;
    }

    /** The intent the album row starts: Amber Fields' "Quiet Harbour" from its second song. */
    static Intent albumRowIntent() throws Exception {
        // Artist, then album Quiet Harbour, then song Salt and Stone; the song's clickable row
        // sits two levels above its text. It is the album's second song, so Now playing starts at
        // index 1.
        ArtistActivity artist = ArtistAlbumTest.openArtist("Amber Fields");
        ((View) ArtistAlbumTest.waitForText(artist, "Quiet Harbour").getParent()).performClick();
        AlbumActivity album = StartAndSignInTest.launch(StartAndSignInTest.started(artist, AlbumActivity.class));
        ((View) ArtistAlbumTest.waitForText(album, "Salt and Stone").getParent().getParent()).performClick();
        // The row click starts Now playing after background work, so the test waits for the
        // intent.
        TestSupport.waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        return StartAndSignInTest.started(album, NowPlayingActivity.class);
    }

    /** Starts Now playing; the system delivers the service's start command before the binding connects. */
    static NowPlayingActivity play(Intent intent, ServiceController<MediaPlaybackService> service) {
        ActivityController<NowPlayingActivity> screen = Robolectric.buildActivity(NowPlayingActivity.class, intent).create();
        // Only create has run, so the start command is handed over before start and resume let the
        // binding connect.
        service.get().onStartCommand(shadowOf(app()).getNextStartedService(), 0, 1);
        screen.start().postCreate(null).resume().visible();
        return screen.get();
    }

    static SimpleExoPlayer player(MediaPlaybackService service) {
        return service.getPlaybackController().getPlayer();
    }

    static String shown(NowPlayingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void playsFromTheRowShowsEachTrackAndFinishesAtTheEnd() throws Exception {
        Intent intent = albumRowIntent();
        ServiceController<MediaPlaybackService> service = hostService();
        NowPlayingActivity screen = play(intent, service);
        SimpleExoPlayer player = player(service.get());
        List<String> seen = new ArrayList<>();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Records state:window:duration in units of 100 ms:song name:finishing;
                // ExoPlayer's STATE_READY is 3 and STATE_ENDED is 4.
                seen.add(state == Player.STATE_BUFFERING ? "buffering" : state + ":" + player.getCurrentWindowIndex() + ":" + player.getDuration() / 100
                        + ":" + shown(screen, R.id.now_song_name) + ":" + screen.isFinishing());
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                seen.add("next:" + player.getCurrentWindowIndex() + ":" + shown(screen, R.id.now_song_name));
            }
        });
        await(() -> player.getPlaybackState() == Player.STATE_ENDED);
        // The first event after buffering: ready at window 1, a track of 2000 to 2099 ms (shown as
        // 20), titled Salt and Stone, with the screen still open.
        assertEquals("3:1:20:Salt and Stone:false", seen.get(0));
        assertTrue(seen.toString(), seen.contains("next:2:Lanterns"));
        // At the end the player is at window 2 (Lanterns) and the screen is already finishing, so
        // the screen closes when the queue ends.
        assertEquals("4:2:20:Lanterns:true", seen.get(seen.size() - 1));
        assertEquals("Amber Fields", shown(screen, R.id.now_song_artist));
        // The service stops itself once playback has ended.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Artwork loads asynchronously; the background turns into a GradientDrawable and the
        // thumbnail gets a drawable.
        await(() -> screen.findViewById(R.id.now_background).getBackground() instanceof GradientDrawable
                && ((ImageView) screen.findViewById(R.id.song_thumbnail)).getDrawable() != null);
    }

    static String favourite(String saleId) {
        AlkalineDatabase db = StartAndSignInTest.db();
        Cursor c = db.query("SELECT favorite FROM Track WHERE saleId = ?", new Object[] {saleId});
        // The raw favourite column as text, "1" or "0", or null when no row has that saleId.
        String value = c.moveToFirst() ? c.getString(0) : null;
        db.close();
        return value;
    }

    static String favourites() {
        List<String> ids = new ArrayList<>();
        for (Playlist p : ArtistAlbumTest.playlists()) {
            // The loop condition keeps only playlist 0, the favourites list, and gives its sale
            // ids in stored order, for example "[s2]".
            for (int i = 0; p.getPlaylistId().equals("0") && i < p.getTracks().size(); i++) {
                ids.add(p.getTracks().get(i).getSaleId());
            }
        }
        return ids.toString();
    }

    @Test
    public void favouriteFollowsStoredStateMenuAddsToAPlaylistSharesAndCloseFinishes() throws Exception {
        ServiceController<MediaPlaybackService> service = hostService();
        NowPlayingActivity screen = play(albumRowIntent(), service);
        // Pausing holds the player at READY, so the checks do not race the track to its end.
        player(service.get()).setPlayWhenReady(false);
        await(() -> player(service.get()).getPlaybackState() == Player.STATE_READY);
        ImageView fav = screen.findViewById(R.id.track_fav);
        fav.performClick();
        // The button's tag holds its state; the tag and the favourites playlist are both awaited
        // because the UI and the database update separately.
        await(() -> Boolean.TRUE.equals(fav.getTag()) && favourites().equals("[s2]"));
        assertEquals("1", favourite("s2"));
        assertEquals(R.drawable.ic_favorite, shadowOf(fav.getDrawable()).getCreatedFromResId());

        fav.performClick();
        await(() -> Boolean.FALSE.equals(fav.getTag()) && favourites().equals("[]"));
        assertEquals("0", favourite("s2"));
        assertEquals(R.drawable.ic_favorite_border, shadowOf(fav.getDrawable()).getCreatedFromResId());
        // Option 0 opens a playlist chooser; choosing Favorites adds the playing track s2 back.
        ArtistAlbumTest.menu(screen.findViewById(R.id.now_playing_options), 0);
        ArtistAlbumTest.chooseInDialog("Favorites");
        await(() -> favourites().equals("[s2]"));

        // Option 1 shares: the text is two hashtags plus a short link built from artist, song and
        // album thumbnail, and the expected text is built the same way.
        ArtistAlbumTest.menu(screen.findViewById(R.id.now_playing_options), 1);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        String text = shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // Index 1 of App's tracks is the song playing, Salt and Stone.
        Purchase playing = app().getTracks()[1];
        assertEquals("#NowPlaying #ExampleTunes " + ShareHelper.createShortLink(app().getPackageName(), "Amber Fields",
                "Salt and Stone", playing.getAlbum().getThumbnail()).getResult().getShortLink(), text);
        screen.findViewById(R.id.now_playing_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void miniPlayerOnHomeShowsThePlayingTrackOpensNowPlayingAndHidesOnStop() throws Exception {
        Intent intent = albumRowIntent();
        // Home is launched before play, so it is on screen when the mini player should appear.
        HomeActivity home = StartAndSignInTest.launch(new Intent(app(), HomeActivity.class));
        View mini = home.findViewById(R.id.mini_player_container);
        assertEquals(View.GONE, mini.getVisibility());
        ServiceController<MediaPlaybackService> service = hostService();
        play(intent, service);
        player(service.get()).setPlayWhenReady(false);
        await(() -> mini.getVisibility() == View.VISIBLE && player(service.get()).getPlaybackState() == Player.STATE_READY);
        assertEquals("Salt and Stone", ((TextView) home.findViewById(R.id.mini_media_name)).getText().toString());
        assertEquals("Amber Fields", ((TextView) home.findViewById(R.id.mini_artist)).getText().toString());
        mini.performClick();
        Intent opened = StartAndSignInTest.started(home, NowPlayingActivity.class);
        // Tapping the mini player reopens Now playing at the current index 1, with the same track
        // array.
        assertEquals(1, opened.getIntExtra("song_index", -1));
        assertEquals("s2", ((Purchase) opened.getParcelableArrayExtra("tracks")[1]).getSaleId());
        play(opened, service);
        // Playing the same intent again leaves the player ready at window 1.
        assertEquals(Player.STATE_READY, player(service.get()).getPlaybackState());
        assertEquals(1, player(service.get()).getCurrentWindowIndex());
        // Letting it play to the end stops playback, and that hides the mini player.
        player(service.get()).setPlayWhenReady(true);
        await(() -> mini.getVisibility() == View.GONE);
    }

    /**
     * Each callback appends name:trackId or name:stop, so the list shows both order and
     * duplicates.
     */
    static App.PlaybackListener recorder(String name, List<String> calls) {
        return new App.PlaybackListener() {
            @Override
            public void onTrackChanged(MediaTrack track) {
                calls.add(name + ":" + track.getId());
            }

            @Override
            public void onPlaybackStopped() {
                calls.add(name + ":stop");
            }
        };
    }

    @Test
    public void appKeepsListenersOnceInOrderAndHandsTheServiceASnapshotFromTheIndex() throws Exception {
        TestSupport.startServer();
        List<String> calls = new ArrayList<>();
        App.PlaybackListener first = recorder("a", calls);
        app().addListener(first);
        // Adding the same listener twice and removing one never added (c) must change nothing:
        // "[a:s1, b:s1, b:stop]" shows a once, in order, and gone after its removal.
        app().addListener(first);
        app().addListener(recorder("b", calls));
        app().removeListener(recorder("c", calls));
        app().onTrackChanged(new MediaTrack("s1"));
        app().removeListener(first);
        app().onPlaybackStopped();
        assertEquals("[a:s1, b:s1, b:stop]", calls.toString());

        Purchase[] tracks = {PlaybackServiceTest.track("s1", "Morning Tide"), PlaybackServiceTest.track("s2", "Salt and Stone")};
        // Start index 1 with token-1; App keeps its own array, so changing tracks[0] afterwards
        // leaves getTracks()[0] as s1.
        app().startPlayback("token-1", tracks, 1);
        tracks[0] = tracks[1];
        assertEquals("s1", app().getTracks()[0].getSaleId());
        // The begin_media command is never delivered here, so nothing is playing.
        assertFalse(app().getPlaybackConnection().isPlaying());
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals("begin_media", start.getAction());
        assertEquals(1, start.getIntExtra("media_start_index", -1));
        assertEquals(HomeActivity.class.getName(), start.getStringExtra("media_activity_class"));
        MediaTrack second = (MediaTrack) start.getParcelableArrayExtra("media_data_extra")[1];
        // Each MediaTrack carries the title, the artist as subtitle, the token, stream and image
        // URLs built on the base URL, and the encryption flag set to true.
        assertEquals("Salt and Stone|Amber Fields|token-1|" + FetchProvider.getBaseUrl() + "stream/s2|"
                        + FetchProvider.getBaseUrl() + "image/al1.png|true",
                second.getTitle() + "|" + second.getSubtitle() + "|" + second.getToken() + "|" + second.getUrl()
                        + "|" + second.getImageUrl() + "|" + second.isFuriV1Encrypted());
    }
}
