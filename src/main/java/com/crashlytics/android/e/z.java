/*
 * Represents a report made of one or more files plus an identifier. The first file serves as the
 * report's main file and supplies its name, and the type is always JAVA. It exposes a read-only
 * view of a map copied from p0.g when the report is built, and remove deletes every file, logging
 * each path first.
 */
package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class z implements o0 {
    private final Map<String, String> b;
    private final File[] a;
    private final String c;

    public z(String identifier, File[] files) {
        this.a = files;
        // Copies p0.g into a new HashMap, so later changes to p0.g don't reach this report.
        this.b = new HashMap<>(p0.g);
        this.c = identifier;
    }

    @Override
    public o0.a_2 M() {
        return o0.a_2.JAVA;
    }

    @Override
    public Map<String, String> N() {
        return Collections.unmodifiableMap(this.b);
    }

    @Override
    public File[] O() {
        return this.a;
    }

    @Override
    public String P() {
        // Needs at least one file; with an empty array this and getFile throw
        // ArrayIndexOutOfBoundsException.
        return this.a[0].getName();
    }

    @Override
    public File getFile() {
        return this.a[0];
    }

    @Override
    public String getIdentifier() {
        return this.c;
    }

    @Override
    public void remove() {
        for (File file : this.a) {
            io.fabric.sdk.android.c_2.f().d("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }
}
