package com.garsanex.furi.ui.album;

import androidx.lifecycle.ViewModel;

import com.garsanex.furi.model.Album;

public class AlbumViewModel extends ViewModel {

    private Album album;

    /**
     * A null album leaves the model empty, so a later call can still set one.
     */
    public void loadAlbum(String artistId, String artistName, Album album) {
        // Keep the first album loaded, e.g. across configuration changes
        if (this.album != null) {
            return;
        }

        this.album = album;
    }

    /**
     * Null until loadAlbum has been called with a non-null album.
     */
    public Album getAlbum() {
        return album;
    }
}
