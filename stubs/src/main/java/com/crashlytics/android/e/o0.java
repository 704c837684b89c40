package com.crashlytics.android.e;

import java.io.File;
import java.util.Map;

/**
 * Minimal stand-in for a shrunk internal type of the Crashlytics library: a crash report kept in
 * files, as the report class z implements it.
 */
interface o0 {

    // The kind of report.
    enum a_2 {
        JAVA
    }

    a_2 M();

    // Extra headers sent with the report.
    Map<String, String> N();

    File[] O();

    // The report's file name.
    String P();

    File getFile();

    String getIdentifier();

    // Deletes the report's files.
    void remove();
}
