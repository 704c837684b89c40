/*
 * Playlist that Gson reads from JSON, holding an id, a name, a type, a creation date and a list of
 * Purchase tracks. The constructor sets only the name, and every other field stays null until its
 * setter or Gson fills it. It is not Parcelable, unlike the Purchase objects it holds.
 */
package com.garsanex.furi.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

public class Playlist {

    /**
     * Holds the FAVORITES type string, a value that setType can store and getType returns.
     */
    public static String favoritesType = "FAVORITES";

    @SerializedName("id")
    private String playlistId;

    @SerializedName("name")
    private String name;

    @SerializedName("tracks")
    private List<Purchase> tracks;

    @SerializedName("type")
    private String type;

    @SerializedName("created_date")
    private Date createdDate;

    public Playlist(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list itself, not a copy, and accepts null.
     */
    public void setTracks(List<Purchase> tracks) {
        this.tracks = tracks;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getName() {
        return name;
    }

    public List<Purchase> getTracks() {
        return tracks;
    }

    public String getType() { return type; }

    public void setPlaylistId(String id) { this.playlistId =  id; }

    public void setType(String type) { this.type =  type; }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }
}
