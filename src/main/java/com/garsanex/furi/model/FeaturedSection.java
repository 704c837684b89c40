/*
 * Gson model for a named section with a short description and its list of FeaturedItem entries,
 * exposed through getters only. items has no initializer, so getItems returns null when the JSON
 * lacks that key.
 */
package com.garsanex.furi.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeaturedSection {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("items")
    private List<FeaturedItem> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FeaturedItem> getItems() {
        return items;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
