// Stand-in for Fetch2's Fetch download manager (com.tonyodev.fetch2); not the vendor's code.
// A small working replacement: requests are downloaded with HttpURLConnection on background threads and
// reported to the listeners on the main looper. Only what the app uses.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

public interface Fetch {

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    /** Queues a download; onEnqueued gets the request once queued, onError why it was refused (either may be null). */
    Fetch enqueue(Request request, Func<Request> onEnqueued, Func<Error> onError);

    /** Blocks the calling (non-main) thread until no download is waiting or running, or the time is up. */
    void awaitFinishOrTimeout(long allowTimeInMilliseconds);

    /** Releases this instance; the namespace's threads stop once every instance got for it is closed. */
    void close();

    final class Impl {
        private Impl() {
        }

        /** One download manager per namespace: instances got with the same namespace share downloads and listeners. */
        public static Fetch getInstance(FetchConfiguration fetchConfiguration) {
            return FetchImpl.forConfiguration(fetchConfiguration);
        }
    }
}
