/*
 * Converts a single Album to JSON text and back with Gson.
 */
package com.garsanex.furi.converter;

import com.garsanex.furi.model.Album;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class TrackConverter {
    public static Album parseTrack(String track) {
        Gson g = new Gson();
        Album temp;
        // Null text returns null; malformed JSON makes Gson throw instead.
        if (track == null) {
            temp = null;
        } else {
            temp = g.fromJson(track, new TypeToken<Album>() {
            }.getType());
        }
        return temp;
    }

    public static String formatTrack(Album track) {
        return new Gson().toJson(track);
    }
}
