/*
 * MediaTrack writes these by name and reads them with valueOf, so a renamed constant can't be read
 * from an older Parcel.
 */
package com.media.energizer.media.stream;

/**
 * How a MediaTrack's URL is streamed. HLS, DASH and DEFAULT pick the media source directly;
 * FURI_V1_ENCRYPTED is a progressive stream read through EncryptedHttpDataSource.
 */
public enum StreamType {
    HLS,
    DASH,
    DEFAULT,
    FURI_V1_ENCRYPTED
}
