/*
 * Shows the now-playing screen and starts playback of the purchases passed in, beginning at the
 * given index. onCreate copies the purchases from the intent, reads the starting track's details,
 * hands everything to App.startPlayback, adds the player fragment and tints the background from
 * the artwork. The activity registers as App's playback listener in onPostResume and unregisters
 * in onDestroy. Each track change updates the shown details, gives the fragment the current player
 * and observes the stored copy of that track to set the favourite toggle. Menu actions and
 * favourite changes find the current purchase by using the player's current window index as an
 * index into App's track snapshot.
 */
package com.garsanex.furi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import app.log.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garsanex.furi.model.Playlist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.ui.BaseActivity;
import com.garsanex.furi.ui.artist.ArtistActivity;
import com.garsanex.furi.ui.library.LibraryViewModel;
import com.garsanex.furi.ui.nowplaying.NowPlayingFragment;
import com.garsanex.furi.ui.playlist.PlaylistChooserDialogFragment;
import com.garsanex.furi.ui.playlist.PlaylistChooserDialogInterface;
import com.garsanex.furi.ui.playlist.PlaylistCreateDialogFragment;
import com.garsanex.furi.ui.playlist.PlaylistCreateDialogInterface;
import com.garsanex.furi.ui.playlist.PlaylistViewModel;
import com.garsanex.furi.util.ShareHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.media.energizer.media.MediaPlaybackService;
import com.media.energizer.media.model.MediaTrack;

import java.util.UUID;

public class NowPlayingActivity extends BaseActivity implements NowPlayingFragment.NowPlayingFragmentInterface, App.PlaybackListener, PopupMenu.OnMenuItemClickListener, PlaylistChooserDialogInterface, PlaylistCreateDialogInterface {
    private static final String TAG = NowPlayingActivity.class.getSimpleName();
    /**
     * Receives the artwork gradient; it is set in onCreate before loadBackgroundColor runs.
     */
    View background;
    /**
     * Holds the starting track's artwork only; track changes never update it, so the background
     * and shared links keep using it.
     */
    String artworkUrl;
    /**
     * Created in onCreate and shown while a share link is being made.
     */
    private ProgressDialog progressDialog;
    private LibraryViewModel viewModel;
    private PlaylistViewModel favoriteViewModel;
    private String artistName;
    private String trackTitle;
    /**
     * The stored record of the current track being observed; it stays null until onTrackChanged
     * first gets past its index check.
     */
    LiveData<Purchase> trackLiveData;
    /**
     * Set together with trackLiveData, so it is non-null whenever trackLiveData is.
     */
    private Purchase currentTrack;

    /**
     * songIndex must be a valid index into tracks.
     */
    public static void start(Context context, Purchase[] tracks, int songIndex) {
        Intent intent = new Intent(context, NowPlayingActivity.class);
        // onCreate reads this back with getParcelableArrayExtra, so it relies on Purchase being
        // Parcelable.
        intent.putExtra("tracks", tracks);
        intent.putExtra("song_index", songIndex);
        context.startActivity(intent);
    }

    /**
     * Dismisses only when showing, so it can be called both from onDestroy and from the share
     * callback without tracking state.
     */
    private void hideProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Loads the artwork as a bitmap and paints a top-to-bottom gradient. The top colour is the
     * dominant palette colour, or colorPrimary if the palette finds none; the bottom is always
     * colorPrimary. Red artwork, for example, fades from red into the primary colour.
     */
    private void loadBackgroundColor() {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap();
        requestBuilder.load(this.artworkUrl);
        requestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                int[] colors = {androidx.palette.graphics.Palette.from(bitmap).generate().getDominantColor(NowPlayingActivity.this.getResources().getColor(R.color.colorPrimary)), NowPlayingActivity.this.getResources().getColor(R.color.colorPrimary)};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                gradientDrawable.setCornerRadius(0.0f);
                NowPlayingActivity.this.background.setBackground(gradientDrawable);
                // Returning false lets Glide finish its normal handling; the listener only reads
                // the bitmap.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failed load leaves the background as it was.
                return false;
            }
        });
        // Loads with no target view; the listener above still fires when the bitmap is ready.
        requestBuilder.preload();
    }

    private void showCreatePlaylistDialog() {
        new PlaylistCreateDialogFragment().show(getSupportFragmentManager(), "PlaylistCreateDialogFragment");
    }

    private void showProgress() {
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    private void showPlaylistChooser() {
        new PlaylistChooserDialogFragment().show(getSupportFragmentManager(), "PlaylistChooserDialogFragment");
    }

    private void goToArtist() {
        App application = (App) getApplicationContext();
        // Assumes the service and its controller exist; window n maps to getTracks()[n] because
        // startPlayback stores purchases in player order.
        int index = application.getPlaybackConnection().getService().getPlaybackController().getPlayer().getCurrentWindowIndex();
        ArtistActivity.start(this, application.getTracks()[index].getArtist());
    }

    @Override
    public void onCreatePlaylistRequested() {
        showCreatePlaylistDialog();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void more(View view) {
        PopupMenu popupMenu = new PopupMenu(new androidx.appcompat.view.ContextThemeWrapper(this, R.style.AppTheme_Popup), view);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.now_playing_menu);
        // The go-to-artist entry is hidden, so this menu does not show it.
        popupMenu.getMenu().findItem(R.id.go_to_artist).setVisible(false);
        popupMenu.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_now_playing);

        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setMessage(getResources().getString(R.string.loading_magic_link));
        }
        AdView adView = findViewById(R.id.now_playing_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads only when the remote flag is on; otherwise the view is set to GONE and
        // takes no space.
        if (RemoteConfigManager.isBottomAdEnabled()) {
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        this.background = findViewById(R.id.now_background);
        // The tracks extra is required. The returned array is a Parcelable[], which cannot be cast
        // to Purchase[], so each element is copied across instead; a non-Purchase element throws
        // ArrayStoreException.
        Parcelable[] parcelables = getIntent().getParcelableArrayExtra("tracks");
        Purchase[] tracks = new Purchase[parcelables.length];
        System.arraycopy(parcelables, 0, tracks, 0, parcelables.length);
        // Defaults to 0 when the extra is missing; the three reads below need it to be a valid
        // index into tracks.
        int songIndex = getIntent().getIntExtra("song_index", 0);
        this.artworkUrl = tracks[songIndex].getAlbum().getThumbnail();
        this.artistName = tracks[songIndex].getArtist().getName();
        this.trackTitle = tracks[songIndex].getSong().getName();
        ((App) getApplicationContext()).startPlayback(getSessionToken(), tracks, songIndex);
        addPlayerFragment(bundle, this.artistName, this.artworkUrl, songIndex);
        loadBackgroundColor();
        // Both view models come from the same injected factory and are scoped to this activity.
        this.viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(LibraryViewModel.class);
        this.favoriteViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(PlaylistViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((App) getApplicationContext()).removeListener(this);
        // Dismisses a still-showing dialog so it is not left attached to a destroyed window.
        hideProgress();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.app_to_playlist) {
            showPlaylistChooser();
            return true;
        } else if (itemId == R.id.go_to_artist) {
            goToArtist();
            return true;
        } else if (itemId != R.id.share_track) {
            return false;
        } else {
            // Title and artist follow the latest track change, but the artwork is the starting
            // track's.
            shareTrack(this.artistName, this.trackTitle, this.artworkUrl);
            return true;
        }
    }

    @Override
    public void onPostResume() {
        // Registration happens after each resume. addListener ignores a repeat, so only the first
        // registration replays the current track into onTrackChanged. The activity then stays
        // registered until onDestroy, even while in the background.
        super.onPostResume();
        ((App) getApplicationContext()).addListener(this);
    }

    @Override
    public void onPlaylistSelected(Playlist playlist) {
        // Uses the current window index as an index into App's snapshot to find the purchase to
        // add to the chosen playlist.
        App application = (App) getApplicationContext();
        MediaPlaybackService service = application.getPlaybackConnection().getService();
        Purchase purchase =
                application.getTracks()[service.getPlaybackController().getPlayer().getCurrentWindowIndex()];
        this.favoriteViewModel.addTrackToPlaylist(playlist.getPlaylistId(), purchase);
    }

    private void addPlayerFragment(Bundle bundle, String artistName, String thumbnailUrl, int songIndex) {
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one under the same tag.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.now_playing_container, NowPlayingFragment.newInstance(artistName, thumbnailUrl, songIndex), NowPlayingFragment.TAG);
            transaction.commit();
        }
    }

    private void updateTrackInfo(String trackId, String title, String artist, String thumbnailUrl) {
        // The stored title and artist are what shareTrack sends next.
        this.trackTitle = title;
        this.artistName = artist;
        NowPlayingFragment fragment = (NowPlayingFragment) getSupportFragmentManager().findFragmentByTag(NowPlayingFragment.TAG);
        if (fragment != null) {
            fragment.setSongInfo(title, artist, thumbnailUrl);
        }
    }

    @Override
    public void onTrackChanged(MediaTrack mediaTrack) {
        String title = mediaTrack.getTitle();
        // The subtitle is used as the artist name.
        String subtitle = mediaTrack.getSubtitle();
        String imageUrl = mediaTrack.getImageUrl();
        String id = mediaTrack.getId();
        updateTrackInfo(id, title, subtitle, imageUrl);
        NowPlayingFragment fragment = (NowPlayingFragment) getSupportFragmentManager().findFragmentByTag(NowPlayingFragment.TAG);
        if (fragment != null) {
            // The fragment is handed the player again on every track change.
            fragment.setPlayer(((App) getApplicationContext()).getPlaybackConnection().getService().getPlaybackController().getPlayer());
        }
        Purchase purchase;
        App application = (App) getApplicationContext();

        MediaPlaybackService service = application.getPlaybackConnection().getService();
        int index = service.getPlaybackController().getPlayer().getCurrentWindowIndex();
        Purchase[] tracks = application.getTracks();
        // Stops before touching favourite state when there is no snapshot or the index is past its
        // end; with 3 tracks and index 3 it returns here.
        if (tracks != null && index < tracks.length) {
            purchase = application.getTracks()[index];
        } else {
            return;
        }

        // Observe the stored track only when the playing track has changed
        if (this.trackLiveData == null ||
                !this.currentTrack.getSaleId().equalsIgnoreCase(id)) {

             // The media track id is compared with, and looked up as, a sale id. Because this is
             // the only place currentTrack is set, the comparison above runs only after a first
             // observation has set it.
             this.currentTrack = purchase;
             if(this.trackLiveData != null) {
                // Drops the previous track's observer, so updates to the old track's record cannot
                // set the favourite toggle.
                this.trackLiveData.removeObservers(this);
             }
             this.trackLiveData = this.viewModel.getTrack(id);
             // Tied to this activity's lifecycle, so updates stop after it is destroyed.
             trackLiveData.observe(this, track -> updateFavoriteState(track));
        }
    }

    /**
     * Shows the record's favourite flag only when its sale id matches the playing track, ignoring
     * case. A record for "ABC" while "abc" plays counts as a match. A null record, or one for
     * another track, sets the toggle to false.
     */
    private synchronized void updateFavoriteState(Purchase purchase) {
        NowPlayingFragment fragment = (NowPlayingFragment) getSupportFragmentManager().findFragmentByTag(NowPlayingFragment.TAG);

        App application = (App) getApplicationContext();
        MediaPlaybackService service = application.getPlaybackConnection().getService();

        // With no service bound, the toggle is left unchanged.
        if (service != null) {
            int index = service.getPlaybackController().getPlayer().getCurrentWindowIndex();
            Purchase playingPurchase = application.getTracks()[index];
            if (fragment != null) {
                if (purchase != null && purchase.getSaleId().equalsIgnoreCase(playingPurchase.getSaleId())) {
                    Logger.debug(TAG, "Track found %s with fav status %s", purchase.getSaleId(), purchase.isFavorite());

                    fragment.setFavorite(purchase.isFavorite());
                } else {
                    Logger.debug("Track not found setting fav status to false");
                    fragment.setFavorite(false);
                }
            }
        }
    }

    @Override
    public void onPlaybackStopped() {
        // Closes the screen once playback stops.
        finish();
    }

    /**
     * Sets the flag on the snapshot entry of the current track, then saves it and adds it to
     * favourites, in that order.
     */
    @Override
    public void onFavoriteChanged(boolean isFavorite) {
        App application = (App) getApplicationContext();
        MediaPlaybackService service = application.getPlaybackConnection().getService();
        int index =
                service.getPlaybackController().getPlayer().getCurrentWindowIndex();
        Purchase purchase =
                application.getTracks()[index];
        // The flag is set on the object held in App's snapshot, so later reads of
        // getTracks()[index] see it too.
        purchase.setFavorite(isFavorite);
        this.viewModel.saveTrack(purchase);
        this.favoriteViewModel.addToFavorites(purchase);
    }

    @Override
    public void onPlaylistCreated(String name) {
        App application = (App) getApplicationContext();
        MediaPlaybackService service = application.getPlaybackConnection().getService();

        Purchase purchase =
                application.getTracks()[service.getPlaybackController().getPlayer().getCurrentWindowIndex()];
        // Each new playlist gets a fresh random id, and the current track is added to it.
        String uuid = UUID.randomUUID().toString();
        this.favoriteViewModel.createPlaylistWithTrack(uuid, name, purchase);
    }

    private void shareTrack(String artistName, String trackTitle, String url) {
        // The dialog stays up until the link task completes, whether it succeeds or fails.
        showProgress();

        ShareHelper.createShortLink(getPackageName(),
                artistName,
                trackTitle,
                url)
                .addOnCompleteListener(task -> {
                    hideProgress();
                    // On failure or a null result, the dialog is dismissed and nothing is shared.
                    if (task.isSuccessful() && task.getResult() != null) {
                        ShareHelper.shareText(this, "#NowPlaying #ExampleTunes " + task.getResult().getShortLink());
                    }
                });
    }
}
