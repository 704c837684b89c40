/*
 * Converts between JSON text and a list of Album with Gson, letting the whole list be stored as
 * one string.
 */
package com.garsanex.furi.converter;

import com.garsanex.furi.model.Album;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

public class TrackListConverter {
    public static List<Album> parseTracks(String music) {
        Gson g = new Gson();
        List<Album> temp;
        // Null input returns an immutable empty list rather than null.
        if (music == null) {
            temp = Collections.emptyList();
        } else {
            temp = g.fromJson(music, new TypeToken<List<Album>>() {
            }.getType());
        }
        return temp;
    }

    public static String formatTracks(List<Album> tracks) {
        return new Gson().toJson(tracks);
    }
}
