/*
 * Album data that Gson reads from JSON under the @SerializedName keys and that passes between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order: id, name, thumbnail, short description, then the typed song list,
 * which is read back with Song.CREATOR. setSongs copies into the album's own list rather than
 * keeping the caller's.
 */
package com.garsanex.furi.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Album implements Parcelable {

    @SerializedName("id")
    private String albumId;

    @SerializedName("name")
    private String name;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("short_description")
    private String shortDescription;

    /**
     * Starts as an empty list, so an Album made with new Album() returns a non-null list from
     * getSongs.
     */
    @SerializedName("songs")
    private List<Song> songs = new ArrayList<>();

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so changes the caller makes show up in the album.
     */
    public List<Song> getSongs() {
        return songs;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract CREATOR reads back; adding or moving a field means
     * changing both in step.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(albumId);
        parcel.writeString(name);
        parcel.writeString(thumbnail);
        parcel.writeString(shortDescription);
        parcel.writeTypedList(songs);
    }

    public void setId(String id) {
        this.albumId = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortDescription(String shortDesc) {
        this.shortDescription = shortDesc;
    }

    /**
     * Clears, then copies, so later edits to the argument don't reach the album, and a null
     * argument throws NullPointerException from addAll. Passing getSongs() itself empties the
     * album, because clear removes every song before addAll copies the now-empty list.
     */
    public void setSongs(List<Song> songs) {
        this.songs.clear();
        this.songs.addAll(songs);
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            Album album = new Album();
            album.setId(in.readString());
            album.setName(in.readString());
            album.setThumbnail(in.readString());
            album.setShortDescription(in.readString());
            // A fresh list is filled from the parcel and then copied by setSongs, leaving the
            // album with its own list.
            List<Song> songs = new ArrayList<>();
            in.readTypedList(songs, Song.CREATOR);
            album.setSongs(songs);
            return album;
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
