/*
 * Converts between JSON text and a list of Purchase with Gson, so the list can be kept as one
 * string.
 */
package com.garsanex.furi.converter;

import com.garsanex.furi.model.Purchase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

public class GenreListConverter {
    public static List<Purchase> parseGenres(String genre) {
        Gson g = new Gson();
        List<Purchase> temp;
        // Null input yields an immutable empty list, so callers must not add to it.
        if (genre == null) {
            temp = Collections.emptyList();
        } else {
            temp = g.fromJson(genre, new TypeToken<List<Purchase>>() {
            }.getType());
        }
        return temp;
    }

    public static String formatGenres(List<Purchase> genres) {
        return new Gson().toJson(genres);
    }
}
