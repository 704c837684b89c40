package com.crashlytics.android.e;

import java.util.HashMap;
import java.util.Map;

/**
 * Minimal stand-in for a shrunk internal type of the Crashlytics library: the report uploader,
 * here only its headers for invalid report files, which each report z copies when it is made.
 */
final class p0 {

    static final Map<String, String> g = new HashMap<>();

    private p0() {
    }
}
