/*
 * Exposes an artist list to the UI by passing calls to the injected repository object. load() asks
 * it to set up paging once and caches the paged LiveData it returns, which getArtists() then hands
 * out. search(), the load state and one-shot fetches go straight through to the repository.
 * getArtists() returns null until load() has run.
 */
package com.garsanex.furi.ui.artist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.garsanex.furi.model.Artist;
import com.garsanex.furi.repository.ArtistListViewModel;

import java.util.List;

public class AllArtistsViewModel extends ViewModel {

	private ArtistListViewModel repository;
	private LiveData<PagedList<Artist>> artistsLiveData;

	public AllArtistsViewModel(ArtistListViewModel repository) {
		this.repository = repository;
	}

	public void search(String query) {
		repository.search(query);
	}

	public LiveData<PagedList<Artist>> getArtists() {
		return artistsLiveData;
	}

	public LiveData<String> getLoadState() {
		return repository.getLoadState();
	}

	/**
	 * Returns early on any later call, so paging is set up only once for each view model instance.
	 */
	public void load() {
		if (artistsLiveData != null) {
			return;
		}
		repository.initPaging();
		artistsLiveData = repository.getArtistPagedList();
	}

	public LiveData<List<Artist>> fetchArtists(String query,
	                                           String user,
	                                           int limit) {
		return repository.getArtists(query, user, limit);
	}
}
