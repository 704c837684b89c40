/*
 * Converts between JSON text and a list of FeaturedSection with Gson, so the list can be stored as
 * a single string and read back.
 */
package com.garsanex.furi.converter;

import com.garsanex.furi.model.FeaturedSection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

public class AlbumListConverter {
    public static List<FeaturedSection> parseAlbums(String album) {
        Gson g = new Gson();
        List<FeaturedSection> temp;
        // Null input gives an immutable empty list rather than null, so callers must not add to
        // it.
        if (album == null) {
            temp = Collections.emptyList();
        } else {
            temp = g.fromJson(album, new TypeToken<List<FeaturedSection>>() {
            }.getType());
        }
        return temp;
    }

    public static String formatAlbums(List<FeaturedSection> albums) {
        return new Gson().toJson(albums);
    }
}
