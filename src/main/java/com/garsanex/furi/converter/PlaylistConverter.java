/*
 * Converts a single Artist to JSON text and back with Gson; null text gives null, and a null
 * Artist is written as the JSON literal null.
 */
package com.garsanex.furi.converter;

import com.garsanex.furi.model.Artist;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PlaylistConverter {
    public static Artist parsePlaylist(String playlist) {
        Gson g = new Gson();
        Artist temp;
        if (playlist == null) {
            temp = null;
        } else {
            temp = g.fromJson(playlist, new TypeToken<Artist>() {
            }.getType());
        }
        return temp;
    }

    public static String formatPlaylist(Artist playlist) {
        return new Gson().toJson(playlist);
    }
}
