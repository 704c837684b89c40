/*
 * Static helpers: create and getBaseUrl both read the base URL from the system properties on each
 * call, and getFetchConfiguration builds a download configuration with the builder's defaults for
 * the given context.
 */
package com.garsanex.furi.util;

import android.content.Context;

import com.tonyodev.fetch2.FetchConfiguration;

/**
 * Where the app's API lives and how the download manager is set up. The base URL is a setting:
 * the system property "furi.baseUrl", by default the API on this machine. It must end in "/".
 */
public class FetchProvider {

    public static final String BASE_URL_PROPERTY = "furi.baseUrl";
    private static final String DEFAULT_BASE_URL = "https://localhost:8443/api/";

    public static String getBaseUrl() {
        // Read on each call, so setting the property later changes the next result; the default
        // applies only while the property is unset.
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * The base URL Retrofit is built with.
     */
    public static String create() {
        return getBaseUrl();
    }

    public static FetchConfiguration getFetchConfiguration(Context context) {
        return new FetchConfiguration.Builder(context).build();
    }
}
