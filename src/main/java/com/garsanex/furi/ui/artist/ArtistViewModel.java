/*
 * Holds the LiveData for one artist, fetched from ArtistRepository on the first load() call. Later
 * calls return early, even with a different id. getArtist() returns null until load() has run.
 */
package com.garsanex.furi.ui.artist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garsanex.furi.model.Artist;
import com.garsanex.furi.repository.ArtistRepository;

public class ArtistViewModel extends ViewModel {

	private ArtistRepository repository;
	private LiveData<Artist> artistLiveData;

	public ArtistViewModel(ArtistRepository repository) {
		this.repository = repository;
	}

	public void load(boolean performSync, String id) {
		if (artistLiveData != null) {
			return;
		}
		artistLiveData = repository
				.getArtist(performSync, id);
	}

	public LiveData<Artist> getArtist() {
		return artistLiveData;
	}
}
