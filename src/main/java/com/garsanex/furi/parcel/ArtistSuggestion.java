/*
 * Wraps an Artist so the floating search view can list it as a suggestion showing the artist's
 * name, and makes it Parcelable by writing and reading only that one Artist.
 */
package com.garsanex.furi.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.garsanex.furi.model.Artist;

public class ArtistSuggestion implements SearchSuggestion {
    private Artist artist;

    public ArtistSuggestion(Artist artist) {
        this.artist = artist;
    }

    public static final Parcelable.Creator<ArtistSuggestion> CREATOR = new Parcelable.Creator<ArtistSuggestion>() {
        @Override
        public ArtistSuggestion createFromParcel(Parcel in) {
            return new ArtistSuggestion(in);
        }

        @Override
        public ArtistSuggestion[] newArray(int size) {
            return new ArtistSuggestion[size];
        }
    };

    public Artist getArtist() {
        return artist;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String getBody() {
        return artist.getName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: one Parcelable is written here and one is
        // read there with Artist's class loader.
        dest.writeParcelable(artist, 0);
    }

    public ArtistSuggestion(Parcel in) {
        artist = in.readParcelable(Artist.class.getClassLoader());
    }
}
