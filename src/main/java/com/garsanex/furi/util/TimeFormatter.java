/*
 * There is no hours field: 3725 seconds gives 62:05.
 */
package com.garsanex.furi.util;

import java.util.Locale;

/**
 * Formats a song length, given in seconds, as minutes and two-digit seconds: 184 gives "3:04".
 */
public class TimeFormatter {

    public static String format(long length) {
        return String.format(Locale.US, "%d:%02d", length / 60, length % 60);
    }
}
