/*
 * Holds the purchased-track list for the library screen, fetched from PurchaseRepository at most
 * once per ViewModel instance, and hands save and single-track lookups straight to the repository.
 */
package com.garsanex.furi.ui.library;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.repository.PurchaseRepository;

import java.util.List;

public class LibraryViewModel extends ViewModel {
    private PurchaseRepository repository;
    private LiveData<List<Purchase>> tracks;

    public LibraryViewModel(PurchaseRepository repository) {
        this.repository = repository;
    }

    public void saveTrack(Purchase track) {
        repository.savePlaylist(track);
    }

    public LiveData<List<Purchase>> getTracks() {
        // Returns null until loadTracks has run.
        return this.tracks;
    }

    public void loadTracks() {
        // Once the LiveData exists, later calls keep it, so observers added after re-creation see
        // the same stream.
        if(this.tracks !=null) {
            return;
        }

        tracks = repository.getPlaylists();
    }

    public LiveData<Purchase> getTrack(String trackId) {
        return repository.getPlaylist(trackId);
    }
}
