/*
 * Turns dates into and out of text in one fixed English pattern: short weekday, short month, day,
 * 24-hour time and four-digit year.
 */
package com.garsanex.furi.converter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateConverter {
    public static Date parseDate(String date) {
        // A new formatter is built on each call, so concurrent calls share no formatter state.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        // Stays null for null input and for text that does not match the pattern; parse failures
        // are only logged.
        Date temp = null;
        if (date != null) {
            try {
                temp = formatter.parse(date);
            } catch (ParseException e) {
                app.log.Logger.error(LOG_TAG, "unable to parse date: " + date, e);
            }
        }
        return temp;
    }

    public static String formatDate(Date date) {
        String temp = null;
        if (date != null) {
            temp = (new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH)).format(date);
        }
        return temp;
    }

    private static final String LOG_TAG = "d";
}
