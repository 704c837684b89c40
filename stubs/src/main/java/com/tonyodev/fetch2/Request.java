// Stand-in for Fetch2's Request (a URL to download into a file); not the vendor's code.
package com.tonyodev.fetch2;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final String url;
    private final String file;
    private final int id;
    private final Map<String, String> headers = new HashMap<>();

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        // the same url and file always give the same id
        this.id = url.hashCode() * 31 + file.hashCode();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
