/*
 * Album detail screen. It reads the artist and album from its intent extras, hands them to a
 * shared AlbumViewModel, adds an AlbumFragment with the song list and loads the cover image. Song
 * actions come back from the fragment through AlbumFragmentInterface. Play refreshes the user on a
 * background thread and then opens the now-playing screen, and share builds a short link while a
 * progress dialog shows. Add-to-playlist stores the song as pendingTrack and opens a chooser
 * dialog; onPlaylistSelected and onPlaylistCreated then hand pendingTrack to PlaylistViewModel.
 */
package com.garsanex.furi.ui.album;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.garsanex.furi.NowPlayingActivity;
import com.garsanex.furi.PlaybackItemFactory;
import com.garsanex.furi.R;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Playlist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.model.Song;
import com.garsanex.furi.repository.UserRepository;
import com.garsanex.furi.repository.UserSessionRepository;
import com.garsanex.furi.ui.BaseActivity;
import com.garsanex.furi.ui.playlist.PlaylistChooserDialogFragment;
import com.garsanex.furi.ui.playlist.PlaylistChooserDialogInterface;
import com.garsanex.furi.ui.playlist.PlaylistCreateDialogFragment;
import com.garsanex.furi.ui.playlist.PlaylistCreateDialogInterface;
import com.garsanex.furi.ui.playlist.PlaylistViewModel;
import com.garsanex.furi.util.ShareHelper;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlbumActivity extends BaseActivity implements AlbumFragment.AlbumFragmentInterface,
        PlaylistChooserDialogInterface, PlaylistCreateDialogInterface {

    UserSessionRepository artistRepository;

    /**
     * Refreshed, and asked for its token, each time a track is played.
     */
    UserRepository player;

    private AppCompatImageView albumImage;
    private AlbumViewModel albumViewModel;

    private ProgressDialog progressDialog;
    /**
     * Runs the blocking user refresh before playback, one task at a time.
     */
    private ExecutorService playbackExecutor;

    private PlaylistViewModel playlistViewModel;
    /**
     * Song prepared by onAddToPlaylist and used by the playlist dialog callbacks; a later add
     * replaces it.
     */
    private Purchase pendingTrack;

    /**
     * Callers must pass both extras, because onCreate dereferences the artist and the album is
     * read back for the cover and the songs.
     */
    public static void start(Context context, Artist artist, Album album) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("album", album);
        intent.putExtra("artist", artist);
        context.startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);

        playbackExecutor = Executors.newSingleThreadExecutor();

        Toolbar theToolbar = findViewById(R.id.toolbar);
        theToolbar.setTitle("");
        setSupportActionBar(theToolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The dialog cannot be cancelled by the user; only hideProgress closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.loading_text));
        }

        albumImage = findViewById(R.id.album_large_image);

        Album album = getIntent().getParcelableExtra("album");
        Artist artist = getIntent().getParcelableExtra("artist");

        playlistViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(PlaylistViewModel.class);
        // Both view models come from the injected factory and are scoped to this activity, and
        // AlbumFragment fetches the same AlbumViewModel instance through its activity.
        albumViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(AlbumViewModel.class);

        // loadAlbum keeps only the first album, so after recreation the retained view model
        // ignores this call. It must run before the fragment and loadAlbumArt read getAlbum.
        albumViewModel.loadAlbum(artist.getId(), artist.getName(), album);

        showAlbumFragment(savedInstanceState, artist);

        loadAlbumArt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that may still be showing, e.g. when the screen closes during a
        // share.
        hideProgress();
        playbackExecutor.shutdown();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen, and the item is still passed to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private void hideProgress() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void showCreatePlaylistDialog() {
        PlaylistCreateDialogFragment dialogFragment = new PlaylistCreateDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PlaylistCreateDialogFragment");
    }

    private void showProgress() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    private void loadAlbumArt() {
        // The cover comes from the album held in the view model and is center-cropped into the
        // header image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(albumViewModel.getAlbum().getThumbnail());

        requestBuilder.apply(
                new RequestOptions()
                        .centerCrop());

        requestBuilder.into(this.albumImage);
    }

    @Override
    public void onAddToPlaylist(Artist artist, int position, Song song) {
        // The Purchase is keyed by the song id and carries the artist, the view model's album,
        // that album's thumbnail and the song itself.
        pendingTrack = new Purchase(song.getId());
        pendingTrack.setArtist(artist);
        pendingTrack.setAlbum(albumViewModel.getAlbum());
        pendingTrack.setThumbnailArt(albumViewModel.getAlbum().getThumbnail());
        pendingTrack.setSong(song);

        new PlaylistChooserDialogFragment().show(getSupportFragmentManager(), "PlaylistChooserDialogFragment");
    }

    @Override
    public void onPlayTrack(Artist artist, int trackPosition, Song song) {
        // player.refreshUser() runs on playbackExecutor, then the now-playing screen starts on the main
        // thread.
        playbackExecutor.execute(() -> {
            // refreshUser completes before the UI step reads getToken, so the playback items are
            // built with the token as it stands after the refresh.
            player.refreshUser();
            runOnUiThread(() -> {
                Album album = albumViewModel.getAlbum();
                // Items are built for every song of the album, and playback starts at
                // trackPosition; e.g. tapping the third row passes 2.
                NowPlayingActivity.start(AlbumActivity.this,
                        new PlaybackItemFactory(player.getToken())
                                .createItems(artist, album, album.getSongs()),
                        trackPosition);
            });
        });
    }

    @Override
    public void onShareTrack(Artist artist, int position, Song song) {
        // The dialog stays up until the link task completes, whether it succeeds or not.
        showProgress();

        ShareHelper
                .createShortLink(getPackageName(), artist.getName(), song.getName(), albumViewModel.getAlbum().getThumbnail())
                .addOnCompleteListener(task -> {
                    hideProgress();
                    // On failure or a null result the dialog just closes and nothing is shared.
                    if (task.isSuccessful() && task.getResult() != null) {
                        String finalText = "#NowPlaying #SampleTunes " + task.getResult().getShortLink();
                        ShareHelper.shareText(AlbumActivity.this, finalText);
                    }
                });
    }

    private void showAlbumFragment(Bundle savedInstanceState, Artist artist) {
        // Only the first creation adds the fragment. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.album_container, AlbumFragment.newInstance(artist));
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreatePlaylistRequested() {
        showCreatePlaylistDialog();
    }

    @Override
    public void onPlaylistSelected(Playlist playlist) {
        // pendingTrack is null until onAddToPlaylist has run on this instance; it is not kept
        // across recreation.
        if (pendingTrack != null) {
            playlistViewModel.addTrackToPlaylist(playlist.getPlaylistId(),
                    pendingTrack);
        } else {
            Toast.makeText(getApplicationContext(), "Unable to add", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPlaylistCreated(String playlistName) {
        if (pendingTrack != null) {
            // A new random UUID serves as the id of the created playlist.
            String playlistId = UUID.randomUUID().toString();
            playlistViewModel.createPlaylistWithTrack(playlistId, playlistName, pendingTrack);
        } else {
            Toast.makeText(getApplicationContext(), "Unable to create playlist", Toast.LENGTH_SHORT).show();
        }
    }
}
