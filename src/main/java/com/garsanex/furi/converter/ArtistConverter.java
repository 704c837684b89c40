/*
 * Converts a single Song to JSON text and back with Gson; null text parses to null.
 */
package com.garsanex.furi.converter;

import com.garsanex.furi.model.Song;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ArtistConverter {

    public static Song parseArtist(String artist) {
        Gson g = new Gson();
        Song temp;
        if (artist == null) {
            temp = null;
        } else {
            // Malformed JSON makes Gson throw rather than return null.
            temp = g.fromJson(artist, new TypeToken<Song>() {
            }.getType());
        }
        return temp;
    }

    public static String formatArtist(Song artist) {
        return new Gson().toJson(artist);
    }
}
