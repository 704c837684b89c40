/*
 * Gson model for one featured entry: an id, a display name, a thumbnail and a nested Album,
 * exposed through getters only, with no setters or constructor.
 */
package com.garsanex.furi.model;

import com.google.gson.annotations.SerializedName;

public class FeaturedItem {

    @SerializedName("id")
    private String itemId;

    @SerializedName("name")
    private String name;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("album")
    private Album album;

    public Album getAlbum() { return album; }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
