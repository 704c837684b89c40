/*
 * Artist data that Gson reads from JSON, that travels between Android components as a Parcelable
 * and that feeds RecyclerView lists through diffCallback. writeToParcel writes the id, name, bio,
 * thumbnail, album count, typed album list and popular-songs album, and CREATOR reads them back in
 * that order. CREATOR passes the id to the only constructor. albumCount is stored on its own and
 * is not derived from albums.
 */
package com.garsanex.furi.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Artist implements Parcelable {

    /**
     * areContentsTheSame matches by name and areItemsTheSame by id. Both dereference the field on the
     * first argument, so a null name or id there throws NullPointerException.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Artist> diffCallback = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Artist>() {
        @Override
        public boolean areContentsTheSame(Artist artist, Artist otherArtist) {
            return artist.name.equals(otherArtist.name);
        }

        @Override
        public boolean areItemsTheSame(Artist artist, Artist otherArtist) {
            return artist.artistId.equals(otherArtist.artistId);
        }
    };

    @SerializedName("name")
    private String name;

    @SerializedName("bio")
    private String bio;

    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * Kept apart from albums: JSON with album_count 5 and two albums leaves 5 here while
     * getAlbums().size() is 2.
     */
    @SerializedName("album_count")
    private int albumCount;

    /**
     * Has no initializer, so it is null until Gson or setAlbums sets it.
     */
    @SerializedName("albums")
    private List<Album> albums;

    /**
     * The popular_songs key maps to a single Album rather than to a list of songs.
     */
    @SerializedName("popular_songs")
    private Album popularSong;

    @SerializedName("id")
    private String artistId;

    /**
     * Sets only the id; the other fields keep Java defaults (null or 0) until they are set.
     */
    public Artist(String id) {
        artistId = id;
    }

    public String getId() {
        return artistId;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public String getBio() {
        return bio;
    }

    public String getName() {
        return name;
    }

    public Album getPopularSong() {
        return popularSong;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(artistId);
        parcel.writeString(name);
        parcel.writeString(bio);
        parcel.writeString(thumbnail);
        parcel.writeInt(albumCount);
        parcel.writeTypedList(albums);
        // A null popularSong is written as a null Parcelable, and readParcelable returns null for
        // it.
        parcel.writeParcelable(popularSong, 0);
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public void setThumbnail(String thumbnailUrl) {
        this.thumbnail = thumbnailUrl;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list itself rather than a copy, unlike Album.setSongs, so later edits to
     * that list change the artist.
     */
    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public void setPopularSong(Album popularSong) {
        this.popularSong = popularSong;
    }

    public static final Parcelable.Creator<Artist> CREATOR = new Parcelable.Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            Artist artist = new Artist(in.readString());
            artist.setName(in.readString());
            artist.setBio(in.readString());
            artist.setThumbnail(in.readString());
            artist.setAlbumCount(in.readInt());
            // Always hands setAlbums a new list, so an Artist read from a parcel never has null
            // albums.
            List<Album> albums = new ArrayList<>();
            in.readTypedList(albums, Album.CREATOR);
            artist.setAlbums(albums);
            // Passes Album's class loader so that the nested Album class can be found while the
            // parcel is read.
            artist.setPopularSong((Album) in.readParcelable(Album.class.getClassLoader()));
            return artist;
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
