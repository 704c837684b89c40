/*
 * A bought track: sale id, song, album and artist, purchase and download dates, length, art,
 * download id, progress, local path and a favorite flag, read from JSON by Gson and passed as a
 * Parcelable. Identity rests on saleId alone through equals and hashCode, so sets and maps treat
 * two Purchase objects with the same sale id as one, whatever their progress or favorite state.
 * writeToParcel and CREATOR share a fixed field order, encode a null date as -1 and encode the
 * flag as 1 or 0.
 */
package com.garsanex.furi.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

public class Purchase implements Parcelable {

    @SerializedName("sale_id")
    private String saleId;

    @SerializedName("song")
    private Song song;

    @SerializedName("album")
    private Album album;

    @SerializedName("artist")
    private Artist artist;

    @SerializedName("purchased_date")
    private Date purchasedDate;

    @SerializedName("downloaded_date")
    private Date downloadedDate;

    @SerializedName("length")
    private int length;

    @SerializedName("thumbnail_art")
    private String thumbnailArt;

    @SerializedName("download_id")
    private String downloadId;

    @SerializedName("progress")
    private int progress;

    @SerializedName("downloaded_path")
    private String downloadedPath;

    @SerializedName("favorite")
    private boolean favorite;

    public void setLength(int length) {
        this.length = length;
    }

    public void setPurchasedDate(Date purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public void setThumbnailArt(String thumbnailArt) {
        this.thumbnailArt = thumbnailArt;
    }

    /**
     * Equal only to another Purchase with an equal saleId. A null saleId on this object throws
     * NullPointerException, while a null saleId on the other object just gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Purchase) {
            Purchase purchase = (Purchase)obj;
            if (purchase != null && saleId.equals(purchase.getSaleId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Agrees with equals by hashing saleId only; a null saleId throws NullPointerException, so
     * such a Purchase cannot be put in a HashSet or used as a HashMap key.
     */
    @Override
    public int hashCode() {
        return saleId.hashCode();
    }

    public int getProgress() {
        return progress;
    }

    public Album getAlbum() {
        return album;
    }

    public Artist getArtist() {
        return artist;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public Date getDownloadedDate() {
        return downloadedDate;
    }

    public String getDownloadedPath() {
        return downloadedPath;
    }

    public int getLength() {
        return length;
    }

    public Date getPurchasedDate() {
        return purchasedDate;
    }

    public String getSaleId() {
        return saleId;
    }

    public Song getSong() {
        return song;
    }

    public String getThumbnailArt() {
        return thumbnailArt;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(saleId);
        // Nested Parcelables get the same flags; a null song, album or artist is written as null
        // and read back as null.
        parcel.writeParcelable(song, i);
        parcel.writeParcelable(album, i);
        parcel.writeParcelable(artist, i);
        // Dates go out as epoch milliseconds, with -1 standing for null, so a Date whose getTime()
        // is exactly -1 comes back as null.
        if (purchasedDate != null)
            parcel.writeLong(purchasedDate.getTime());
        else
            parcel.writeLong(-1);
        if (downloadedDate != null)
            parcel.writeLong(downloadedDate.getTime());
        else
            parcel.writeLong(-1);
        parcel.writeInt(length);
        parcel.writeString(thumbnailArt);
        parcel.writeString(downloadId);
        parcel.writeInt(progress);
        parcel.writeString(downloadedPath);
        // The flag goes out as 1 or 0, and CREATOR treats only 1 as true.
        if (favorite)
            parcel.writeInt(1);
        else
            parcel.writeInt(0);
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setDownloadedPath(String downloadedPath) {
        this.downloadedPath = downloadedPath;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public void setDownloadedDate(Date downloadedDate) {
        this.downloadedDate = downloadedDate;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public static final Parcelable.Creator<Purchase> CREATOR = new Parcelable.Creator<Purchase>() {
        @Override
        public Purchase createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel wrote; the sale id comes first because the
            // only constructor needs it.
            Purchase p = new Purchase(in.readString());

            p.setSong((Song) in.readParcelable(Song.class.getClassLoader()));
            p.setAlbum((Album) in.readParcelable(Album.class.getClassLoader()));
            p.setArtist((Artist) in.readParcelable(Artist.class.getClassLoader()));

            // A value of -1 marks a null date, so the setter is skipped and the field stays null.
            long ld = in.readLong();
            if (ld != -1) p.setPurchasedDate(new Date(ld));
            ld = in.readLong();
            if (ld != -1) p.setDownloadedDate(new Date(ld));
            p.setLength(in.readInt());
            p.setThumbnailArt(in.readString());
            p.setDownloadId(in.readString());
            p.setProgress(in.readInt());
            p.setDownloadedPath(in.readString());
            p.setFavorite(in.readInt() == 1);

            return p;
        }

        @Override
        public Purchase[] newArray(int size) {
            return new Purchase[size];
        }
    };

    /**
     * The only constructor. It sets the saleId that equals and hashCode read; null is accepted
     * here but makes hashCode throw later.
     */
    public Purchase(String saleId) {
        this.saleId = saleId;
    }
}
