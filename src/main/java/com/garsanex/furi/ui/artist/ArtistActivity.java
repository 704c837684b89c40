/*
 * Screen for a single artist. It reads the Artist parcelled into its Intent by start() and shows
 * it at once. It then asks the shared ArtistViewModel to load the same artist by id, and redraws
 * the header image and name each time that LiveData emits. The album list lives in an
 * ArtistFragment, which reports album taps back here through onAlbumSelected to open
 * AlbumActivity.
 */
package com.garsanex.furi.ui.artist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garsanex.furi.R;
import com.garsanex.furi.databinding.ArtistBinding;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.ui.BaseActivity;
import com.garsanex.furi.ui.album.AlbumActivity;

public class ArtistActivity extends BaseActivity
		implements com.garsanex.furi.ui.artist.ArtistFragment.ArtistFragmentInterface {

	private ArtistBinding binding;
	private ArtistViewModel viewModel;

	public static void start(Context context, Artist artist) {
		Intent intent = new Intent(context, ArtistActivity.class);
		// The "artist" key must match the one read in onCreate, and the Artist travels as a
		// Parcelable.
		intent.putExtra("artist", artist);
		context.startActivity(intent);
	}

	private void showArtist(Artist artist) {
		// Null emissions from the LiveData are ignored, so the last artist shown stays on screen.
		if (artist != null) {
			com.bumptech.glide.RequestBuilder<Drawable> thumbnail = Glide.with(this)
					.load(artist.getThumbnail());
			thumbnail.apply(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_garsanex));
			thumbnail.into(binding.artistLargeImage);
			binding.artistName.setText(artist.getName());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_artist);
		binding.artistToolbar.setTitle("");
		setSupportActionBar(binding.artistToolbar);
		androidx.appcompat.app.ActionBar ab = getSupportActionBar();
		assert ab != null;
		ab.setDisplayHomeAsUpEnabled(true);

		// Assumes the extra is present, because its id is read on the next lines.
		Artist artist = getIntent().getParcelableExtra("artist");
		viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(ArtistViewModel.class);
		// load() fetches only on its first call for a view model, so a recreated activity reuses
		// the existing LiveData instead of loading again.
		viewModel.load(false, artist.getId());
		// Adds the fragment only on a fresh start; after recreation the fragment manager restores
		// it, and adding it again would stack a second copy.
		addArtistFragment(savedInstanceState);
		viewModel.getArtist().observe(this, updated -> {
			app.log.Logger.debug(updated);
			showArtist(updated);
		});
		// Draws the parcelled artist straight away, so the header is filled before the LiveData
		// first emits.
		showArtist(artist);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void addArtistFragment(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.artist_container, ArtistFragment.newInstance());
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onAlbumSelected(Album album) {
		// The tap is dropped until the artist has loaded, because AlbumActivity needs both the
		// artist and the album.
		if (viewModel.getArtist().getValue() != null) {
			AlbumActivity.start(this, viewModel.getArtist().getValue(), album);
		}
	}
}
