/*
 * Track data that Gson reads from JSON and that travels as a Parcelable inside Album and Purchase
 * parcels. writeToParcel and CREATOR move the fields in the same order: id, name, play time, like
 * count, url, local path, length, thumbnail art. CREATOR builds each Song through the no-argument
 * constructor and the setters.
 */
package com.garsanex.furi.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class Song implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("play_time")
    private int playTime;

    @SerializedName("like_count")
    private int likeCount;

    @SerializedName("url")
    private String url;

    @SerializedName("local_path")
    private String localPath;

    /**
     * Starts at -1, so a Song made with new Song(), or read from JSON without a length key,
     * reports -1 rather than 0. The value survives a parcel round trip because it is written as a
     * long.
     */
    @SerializedName("length")
    private long length = -1;

    @SerializedName("thumbnail_art")
    private String thumbnailArt;

    public void setId(String id) {
        this.id = id;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnailArt(String thumbnailArt) {
        this.thumbnailArt = thumbnailArt;
    }

    public String getId() {
        return id;
    }

    public long getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public int getPlayTime() {
        return playTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeInt(playTime);
        parcel.writeInt(likeCount);
        parcel.writeString(url);
        parcel.writeString(localPath);
        parcel.writeLong(length);
        parcel.writeString(thumbnailArt);
    }

    public static final Parcelable.Creator<Song> CREATOR = new Parcelable.Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            // Reads in the same order that writeToParcel writes, field by field through the
            // setters.
            Song song = new Song();
            song.setId(in.readString());
            song.setName(in.readString());
            song.setPlayTime(in.readInt());
            song.setLikeCount(in.readInt());
            song.setUrl(in.readString());
            song.setLocalPath(in.readString());
            // Overwrites the -1 default with whatever value was written, including -1 itself.
            song.setLength(in.readLong());
            song.setThumbnailArt(in.readString());
            return song;
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
