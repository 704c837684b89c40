package com.garsanex.furi.ui.artist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.f_2;
import androidx.lifecycle.z;

import com.bumptech.glide.c_2;
import com.bumptech.glide.q.g_2;
import com.garsanex.furi.R;
import com.garsanex.furi.databinding.ArtistBinding;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.ui.BaseActivity;
import com.garsanex.furi.ui.album.AlbumActivity;

/**
 * Screen for a single artist. It hosts ArtistFragment and opens AlbumActivity when the fragment
 * reports a chosen album.
 */
public class ArtistActivity extends BaseActivity
		implements com.garsanex.furi.ui.artist.ArtistFragment.ArtistFragmentInterface {

	private ArtistBinding binding;
	private ArtistViewModel viewModel;

	/**
	 * The artist travels in the "artist" extra, and onCreate reads it back under the same key, so
	 * the two keys must stay identical.
	 */
	public static void start(Context context, Artist artist) {
		Intent intent = new Intent(context, ArtistActivity.class);
		intent.putExtra("artist", artist);
		context.startActivity(intent);
	}

	/**
	 * A null artist is ignored, so the name and image from the previous call stay on screen.
	 */
	private void showArtist(Artist artist) {
		if (artist != null) {
			com.bumptech.glide.i<Drawable> thumbnail = c_2.a(this)
					.a(artist.getThumbnail());
			thumbnail.a(new g_2().b().a(R.drawable.placeholder_garsanex));
			thumbnail.a(binding.artistLargeImage);
			binding.artistName.setText(artist.getName());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = f_2.a(this, R.layout.activity_artist);
		binding.artistToolbar.setTitle("");
		setSupportActionBar(binding.artistToolbar);
		androidx.appcompat.app.a_2 ab = getSupportActionBar();
		assert ab != null;
		ab.d(true);

		// The intent must carry an artist, because getId is called on it straight away.
		Artist artist = getIntent().getParcelableExtra("artist");
		viewModel = z.a(this, getViewModelFactory()).a(ArtistViewModel.class);
		viewModel.load(false, artist.getId());
		// This runs after load, so the fragment's observer finds the artist LiveData already set.
		addArtistFragment(savedInstanceState);
		viewModel.getArtist().a(this, updated -> {
			c.d.a.a_2.a(updated);
			showArtist(updated);
		});
		// The artist from the intent is shown at once, and the observer replaces it when updated
		// data arrives.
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
		// After recreation the fragment manager restores the existing fragment, and adding another
		// here would place a second copy in the container.
		if (savedInstanceState == null) {
			androidx.fragment.app.o fragmentTransaction = getSupportFragmentManager().a();
			fragmentTransaction.a(R.id.artist_container, ArtistFragment.newInstance());
			fragmentTransaction.c();
		}
	}

	@Override
	public void onAlbumSelected(Album album) {
		// AlbumActivity needs the loaded artist as well as the album, so clicks before the first
		// load are dropped.
		if (viewModel.getArtist().a() != null) {
			AlbumActivity.start(this, viewModel.getArtist().a(), album);
		}
	}
}
