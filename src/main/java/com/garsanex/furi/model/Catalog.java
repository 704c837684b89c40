/*
 * Catalog of featured sections that Gson reads from JSON, with a version number and an id; it is
 * not Parcelable. The constructor creates the suites list and setSuites copies into it, so a
 * Catalog built through the constructor keeps its own non-null list.
 */
package com.garsanex.furi.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Catalog {

    @SerializedName("version")
    private int version;

    @SerializedName("id")
    private String id;

    @SerializedName("suites")
    private List<FeaturedSection> suites;

    public Catalog(String id) {
        this.id = id;
        this.suites = new ArrayList<>();
    }

    /**
     * Clears before copying: null throws NullPointerException, and passing getSuites() itself
     * leaves the list empty.
     */
    public void setSuites(List<FeaturedSection> suites) {
        this.suites.clear();
        this.suites.addAll(suites);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<FeaturedSection> getSuites() {
        return this.suites;
    }

    public int getVersion() {
        return version;
    }

    public String getId() {
        return id;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
