// Stand-in for Fetch2's Error; not the vendor's code.
// As in the library, the server's answer to a failed request is attached to the error value.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

public enum Error {
    UNKNOWN(-1), NONE(0), FILE_NOT_CREATED(1), CONNECTION_TIMED_OUT(2), UNKNOWN_HOST(3), HTTP_NOT_FOUND(4),
    EMPTY_RESPONSE_FROM_SERVER(9), REQUEST_WITH_ID_ALREADY_EXIST(11), REQUEST_NOT_SUCCESSFUL(16);

    private final int value;
    private volatile Downloader.Response httpResponse;

    Error(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** What the server answered, or null when the failure came before an answer. */
    public Downloader.Response getHttpResponse() {
        return httpResponse;
    }

    void setHttpResponse(Downloader.Response httpResponse) {
        this.httpResponse = httpResponse;
    }
}
