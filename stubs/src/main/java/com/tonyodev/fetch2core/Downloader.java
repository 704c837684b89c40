// Stand-in for Fetch2's Downloader, only as the holder of its Response (what the server answered); not the
// vendor's code. The stand-in Fetch downloads with HttpURLConnection itself.
package com.tonyodev.fetch2core;

public interface Downloader {

    final class Response {
        private final int code;
        private final boolean isSuccessful;
        private final long contentLength;
        private final String errorResponse;

        public Response(int code, boolean isSuccessful, long contentLength, String errorResponse) {
            this.code = code;
            this.isSuccessful = isSuccessful;
            this.contentLength = contentLength;
            this.errorResponse = errorResponse;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }

        public long getContentLength() {
            return contentLength;
        }

        /** The body the server sent with an unsuccessful answer; null if none. */
        public String getErrorResponse() {
            return errorResponse;
        }
    }
}
