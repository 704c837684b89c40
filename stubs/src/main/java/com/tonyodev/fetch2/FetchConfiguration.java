// Stand-in for Fetch2's FetchConfiguration; not the vendor's code.
package com.tonyodev.fetch2;

import android.content.Context;

/**
 * Holds only the namespace and the concurrent-download limit; Fetch2's builder also sets the HTTP
 * downloader, logging and progress reporting interval, which are absent here.
 */
public class FetchConfiguration {
    private final String namespace;
    private final int concurrentLimit;

    private FetchConfiguration(String namespace, int concurrentLimit) {
        this.namespace = namespace;
        this.concurrentLimit = concurrentLimit;
    }

    public String getNamespace() {
        return namespace;
    }

    public int getConcurrentLimit() {
        return concurrentLimit;
    }

    public static final class Builder {
        private String namespace = "LibGlobalFetchLib";
        private int concurrentLimit = 1;

        public Builder(Context context) {
            // downloads go to the files the requests name, so the context is not needed here
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int downloadConcurrentLimit) {
            if (downloadConcurrentLimit < 0) {
                throw new IllegalArgumentException("Concurrent limit cannot be less than 0");
            }
            this.concurrentLimit = downloadConcurrentLimit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(namespace, concurrentLimit);
        }
    }
}
