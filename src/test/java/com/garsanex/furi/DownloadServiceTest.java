/*
 * Checks that DownloadService writes a finished download's progress and file path onto the Track
 * row whose download id matches. It then checks the user DAO's update-by-download-id and
 * replace-by-sale-id rules, and PlaylistRepository's favourites and playlist creation. The static
 * helpers read rows with raw SQL and close their own database handle, so tests can poll them while
 * other work goes on.
 */
package com.garsanex.furi;

import static com.garsanex.furi.StartAndSignInTest.app;
import static com.garsanex.furi.StartAndSignInTest.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.downloader.DownloadService;
import com.garsanex.furi.model.Playlist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.repository.PlaylistRepository;
import com.garsanex.furi.util.FetchProvider;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The download service; then the DAO queries that playback and downloads use. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /** The Track row's progress and downloaded file. */
    static String download(String saleId) {
        AlkalineDatabase db = db();
        Cursor c = db.query("SELECT progress, downloadedPath FROM Track WHERE saleId = ?", new Object[] {saleId});
        // Builds "progress path", for example "100 /files/s1"; a null path prints as "null", and
        // no matching row gives null.
        String value = c.moveToFirst() ? c.getInt(0) + " " + c.getString(1) : null;
        db.close();
        return value;
    }

    @Test
    public void serviceRecordsTheCompletedDownloadOnItsTrackRow() throws Exception {
        // The server must be running before the enqueued request can be fetched.
        TestSupport.startServer();
        File file = new File(app().getFilesDir(), "s1.png");
        Request request = new Request(FetchProvider.getBaseUrl() + "image/al1.png", file.getPath());
        Purchase track = new Purchase("s1");
        // The row is linked to the download by the Fetch request id, written as a string, the same
        // key updateDownload matches on.
        track.setDownloadId(String.valueOf(request.getId()));
        AlkalineDatabase db = db();
        db.userDao().insert(track);
        db.close();

        // The request goes onto Fetch with the app's own configuration before the service starts.
        Fetch.Impl.getInstance(FetchProvider.getFetchConfiguration(app())).enqueue(request, null, null);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                new Intent(app(), DownloadService.class)).create().startCommand(0, 1);
        // Stopping and the row update are awaited separately, so the test does not depend on which
        // of the two happens first.
        TestSupport.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        TestSupport.waitFor(() -> ("100 " + file.getPath()).equals(download("s1")));
        assertTrue(file.length() > 0);
        service.destroy();
        // Polls until no live thread is named DownloadService, which shows that destroy ends the
        // worker.
        TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("DownloadService")));
    }

    @Test
    public void trackRowsUpdateByDownloadIdAndReplaceBySaleId() {
        AlkalineDatabase db = db();
        Purchase first = new Purchase("s1");
        first.setDownloadId("7");
        Purchase second = new Purchase("s2");
        second.setDownloadId("8");
        db.userDao().insert(first);
        db.userDao().insert(second);
        db.userDao().updateDownload("7", 100, "/files/s1");
        // Download id 9 matches no row, so s2 keeps progress 0 and a null path.
        db.userDao().updateDownload("9", 100, "/files/none");
        assertEquals("100 /files/s1", download("s1"));
        assertEquals("0 null", download("s2"));
        second.setFavorite(true);
        // Inserting a second time with the same saleId replaces the row: the favourite flag
        // changes and the count stays at 2.
        db.userDao().insert(second);
        List<Purchase> seen = new ArrayList<>();
        db.userDao().getSuiteById("s2").observeForever(seen::add);
        TestSupport.waitFor(() -> !seen.isEmpty());
        assertTrue(seen.get(0).isFavorite());
        assertEquals(2, count(db, "SELECT COUNT(*) FROM Track"));
        db.close();
    }

    static int count(AlkalineDatabase db, String sql) {
        Cursor c = db.query(sql, null);
        c.moveToFirst();
        return c.getInt(0);
    }

    static Purchase favourite(String saleId, boolean on) {
        Purchase track = new Purchase(saleId);
        track.setFavorite(on);
        return track;
    }

    @Test
    public void favouritesKeepEarlierTracksAndANamedPlaylistIsNotReplaced() {
        AlkalineDatabase db = db();
        // Runnable::run makes the repository's writes run on the calling thread, so each assert
        // sees the write before it.
        PlaylistRepository playlists = new PlaylistRepository(Runnable::run,
                new Retrofit.Builder().baseUrl(FetchProvider.getBaseUrl()).build().create(ApiService.class),
                db.poolDao(), db.artistDao());
        playlists.addToFavorites(favourite("s1", true));
        playlists.addToFavorites(favourite("s2", true));
        // Adding s1 again to playlist 0 leaves favourites at [s1, s2], so no duplicate is added.
        playlists.addTrackToPlaylist("0", favourite("s1", true));
        assertEquals("[s1, s2]", NowPlayingTest.favourites());
        playlists.addToFavorites(favourite("s1", false));
        assertEquals("[s2]", NowPlayingTest.favourites());
        // Playlist 0 keeps the favourites type while its tracks change.
        assertEquals(Playlist.favoritesType, db.artistDao().getPlaylistById("0").getType());
        playlists.createPlaylist("p1", "Mix", Collections.singletonList(favourite("s1", false)));
        // p2 reuses the name Mix, so it adds no row and p1 keeps s1; the two rows are playlist 0
        // and p1.
        playlists.createPlaylist("p2", "Mix", Collections.singletonList(favourite("s2", false)));
        assertEquals("s1", db.artistDao().getPlaylistById("p1").getTracks().get(0).getSaleId());
        assertEquals(2, count(db, "SELECT COUNT(*) FROM Playlist"));
        db.close();
    }
}
