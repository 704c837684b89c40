/*
 * Mutable holder for a queue item, built from its id and filled through setters. Some getters are
 * aliases: getSubtitle returns the artist and getImageUrl the thumbnail. writeToParcel and the
 * Parcel constructor carry every field, including those without getters, so the copy read in the
 * service matches the sender's.
 */
package com.media.energizer.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.media.energizer.media.stream.StreamType;

/**
 * One playable item of the playback queue. It travels to MediaPlaybackService in the start
 * intent, so it is Parcelable.
 */
public class MediaTrack implements Parcelable {

    /**
     * Set only by the constructors; no setter changes it.
     */
    private String id;
    private String title;
    /**
     * Shown as the subtitle of the track.
     */
    private String artist;
    /**
     * The image URL of the track.
     */
    private String thumbnail;
    /**
     * How it is opened depends on streamType.
     */
    private String url;
    /**
     * When not empty, played instead of url.
     */
    private String adUrl;
    /**
     * The session token, sent as the Authorization value when the stream is resolved.
     */
    private String token;
    /**
     * May stay null; the Parcel then carries null and the constructor restores null, and
     * isFuriV1Encrypted returns false.
     */
    private StreamType streamType;
    private MediaType mediaType;
    private boolean browsable;
    private boolean playable;

    public MediaTrack(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist() {
        return artist;
    }

    public String getSubtitle() {
        return artist;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImageUrl() {
        return thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public boolean isFuriV1Encrypted() {
        return streamType == StreamType.FURI_V1_ENCRYPTED;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setBrowsable(boolean browsable) {
        this.browsable = browsable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors travel in the Parcel.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor exactly. Enums travel by name, null as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(artist);
        parcel.writeString(thumbnail);
        parcel.writeString(url);
        parcel.writeString(adUrl);
        parcel.writeString(token);
        // Because the name is written, reordering StreamType or MediaType constants is harmless,
        // but renaming one makes valueOf below throw IllegalArgumentException for Parcels written
        // before the rename.
        parcel.writeString(streamType == null ? null : streamType.name());
        parcel.writeString(mediaType == null ? null : mediaType.name());
        // Booleans go as 1 or 0 and come back true for any non-zero int.
        parcel.writeInt(browsable ? 1 : 0);
        parcel.writeInt(playable ? 1 : 0);
    }

    protected MediaTrack(Parcel in) {
        id = in.readString();
        title = in.readString();
        artist = in.readString();
        thumbnail = in.readString();
        url = in.readString();
        adUrl = in.readString();
        token = in.readString();
        // Each enum is read into a String first so null is handled before valueOf, which throws on
        // a null name.
        String stream = in.readString();
        streamType = stream == null ? null : StreamType.valueOf(stream);
        String media = in.readString();
        mediaType = media == null ? null : MediaType.valueOf(media);
        browsable = in.readInt() != 0;
        playable = in.readInt() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild tracks from a Parcel, for
     * example from the service's start intent.
     */
    public static final Parcelable.Creator<MediaTrack> CREATOR = new Parcelable.Creator<MediaTrack>() {
        @Override
        public MediaTrack createFromParcel(Parcel in) {
            return new MediaTrack(in);
        }

        @Override
        public MediaTrack[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new MediaTrack[size];
        }
    };
}
