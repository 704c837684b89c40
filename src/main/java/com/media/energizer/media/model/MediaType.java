/*
 * Its single constant crosses a Parcel by name, so renaming it breaks older Parcels.
 */
package com.media.energizer.media.model;

/**
 * The kind of media a MediaTrack holds.
 */
public enum MediaType {
    MUSIC
}
