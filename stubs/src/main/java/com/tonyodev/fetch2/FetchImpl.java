// Stand-in implementation of Fetch2's download manager; not the vendor's code (see Fetch).
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class FetchImpl implements Fetch {
    private static final Map<String, FetchImpl> instances = new HashMap<>();
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<FetchListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Downloads live only in this map, keyed by request id, so they are gone when the process
     * ends, unlike Fetch2, which keeps them in its database.
     */
    private final Map<Integer, Record> downloads = new LinkedHashMap<>();
    private final ExecutorService executor;
    private final String namespace;
    private int users;

    private FetchImpl(FetchConfiguration configuration) {
        namespace = configuration.getNamespace();
        executor = Executors.newFixedThreadPool(Math.max(1, configuration.getConcurrentLimit()), runnable -> {
            Thread thread = new Thread(runnable, "Fetch-" + configuration.getNamespace());
            thread.setDaemon(true);
            return thread;
        });
    }

    static FetchImpl forConfiguration(FetchConfiguration configuration) {
        synchronized (instances) {
            FetchImpl fetch = instances.get(configuration.getNamespace());
            if (fetch == null) {
                fetch = new FetchImpl(configuration);
                instances.put(configuration.getNamespace(), fetch);
            }
            fetch.users++;
            return fetch;
        }
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> onEnqueued, Func<Error> onError) {
        Record record;
        synchronized (this) {
            Record existing = downloads.get(request.getId());
            if (existing != null && existing.isActive()) {
                // the same url and file are already on their way
                if (onError != null) {
                    mainHandler.post(() -> onError.call(Error.REQUEST_WITH_ID_ALREADY_EXIST));
                }
                return this;
            }
            record = new Record(request);
            downloads.put(request.getId(), record);
            record.status = Status.ADDED;
        }
        report(record, (l, d) -> l.onAdded(d));
        synchronized (this) {
            record.status = Status.QUEUED;
        }
        report(record, (l, d) -> l.onQueued(d, false));
        if (onEnqueued != null) {
            mainHandler.post(() -> onEnqueued.call(request));
        }
        executor.execute(() -> download(record));
        return this;
    }

    @Override
    public void awaitFinishOrTimeout(long allowTimeInMilliseconds) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("awaitFinish cannot be called on the main thread");
        }
        long deadline = System.currentTimeMillis() + allowTimeInMilliseconds;
        synchronized (this) {
            while (hasActiveDownloads()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return;
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @Override
    public void close() {
        synchronized (instances) {
            if (--users == 0) {
                instances.remove(namespace);
                executor.shutdown();
            }
        }
    }

    private synchronized boolean hasActiveDownloads() {
        for (Record record : downloads.values()) {
            if (record.isActive()) {
                return true;
            }
        }
        return false;
    }

    /** Runs on a download thread. */
    private void download(Record record) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(record.request.getUrl()).openConnection();
            for (Map.Entry<String, String> header : record.request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            long length = connection.getContentLengthLong();
            if (code < 200 || code > 299) {
                Downloader.Response response = new Downloader.Response(code, false, length, readError(connection));
                Error error = code == HttpURLConnection.HTTP_NOT_FOUND ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL;
                error.setHttpResponse(response);
                fail(record, error, new IOException("HTTP " + code + " for " + record.request.getUrl()));
                return;
            }
            synchronized (this) {
                record.status = Status.DOWNLOADING;
                record.total = length;
            }
            report(record, (l, d) -> l.onStarted(d, Collections.singletonList(((Snapshot) d).block), 1));
            File file = new File(record.request.getFile());
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                fail(record, Error.FILE_NOT_CREATED, new IOException("Cannot create " + parent));
                return;
            }
            long started = System.currentTimeMillis(), lastReport = started;
            // FileOutputStream starts the file over and no byte range is asked for, so a partly
            // written file is always downloaded again from its first byte, while Fetch2 can resume
            // one.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    synchronized (this) {
                        record.downloaded += n;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        long done = record.downloaded;
                        long speed = done * 1000 / Math.max(1, now - started);
                        long eta = length > 0 && speed > 0 ? (length - done) * 1000 / speed : -1;
                        report(record, (l, d) -> l.onProgress(d, eta, speed));
                    }
                }
            }
            if (record.downloaded == 0) {
                fail(record, Error.EMPTY_RESPONSE_FROM_SERVER, new IOException("Empty response for " + record.request.getUrl()));
                return;
            }
            synchronized (this) {
                record.total = record.downloaded;
                record.status = Status.COMPLETED;
                notifyAll();
            }
            report(record, (l, d) -> l.onCompleted(d));
        } catch (UnknownHostException e) {
            fail(record, Error.UNKNOWN_HOST, e);
        } catch (SocketTimeoutException e) {
            fail(record, Error.CONNECTION_TIMED_OUT, e);
        } catch (IOException | RuntimeException e) {
            fail(record, Error.UNKNOWN, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readError(HttpURLConnection connection) {
        try (InputStream err = connection.getErrorStream()) {
            if (err == null) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = err.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private void fail(Record record, Error error, Throwable throwable) {
        synchronized (this) {
            record.status = Status.FAILED;
            record.error = error;
            notifyAll();
        }
        report(record, (l, d) -> l.onError(d, error, throwable));
    }

    private interface Callback {
        void call(FetchListener listener, Download download);
    }

    /** Hands the listeners a snapshot of the record, on the main looper. */
    private void report(Record record, Callback callback) {
        Snapshot snapshot;
        synchronized (this) {
            snapshot = new Snapshot(record);
        }
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                callback.call(listener, snapshot);
            }
        });
    }

    /** The live state of one download, guarded by the FetchImpl. */
    private static final class Record {
        final Request request;
        Status status = Status.NONE;
        Error error = Error.NONE;
        long downloaded;
        long total = -1;

        Record(Request request) {
            this.request = request;
        }

        boolean isActive() {
            return status == Status.ADDED || status == Status.QUEUED || status == Status.DOWNLOADING;
        }
    }

    private static final class Snapshot implements Download {
        private final Request request;
        private final Status status;
        private final Error error;
        private final long downloaded;
        private final long total;
        final DownloadBlock block;

        Snapshot(Record record) {
            request = record.request;
            status = record.status;
            error = record.error;
            downloaded = record.downloaded;
            total = record.total;
            block = new Block(request.getId(), total, downloaded);
        }

        @Override
        public int getId() {
            return request.getId();
        }

        @Override
        public String getUrl() {
            return request.getUrl();
        }

        @Override
        public String getFile() {
            return request.getFile();
        }

        @Override
        public int getProgress() {
            return progress(downloaded, total, status);
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public Error getError() {
            return error;
        }

        @Override
        public long getDownloaded() {
            return downloaded;
        }

        @Override
        public long getTotal() {
            return total;
        }

        @Override
        public String toString() {
            return "Download(id=" + getId() + ", status=" + status + ", progress=" + getProgress() + ", file=" + getFile() + ")";
        }
    }

    static int progress(long downloaded, long total, Status status) {
        if (status == Status.COMPLETED) {
            return 100;
        }
        if (total < 1) {
            return -1;
        }
        return (int) (downloaded * 100 / total);
    }

    /** The whole download as one block. */
    private static final class Block implements DownloadBlock {
        private final int downloadId;
        private final long total;
        private final long downloaded;

        Block(int downloadId, long total, long downloaded) {
            this.downloadId = downloadId;
            this.total = total;
            this.downloaded = downloaded;
        }

        @Override
        public int getDownloadId() {
            return downloadId;
        }

        @Override
        public int getBlockPosition() {
            return 0;
        }

        @Override
        public long getStartByte() {
            return 0;
        }

        @Override
        public long getEndByte() {
            return total;
        }

        @Override
        public long getDownloadedBytes() {
            return downloaded;
        }

        @Override
        public int getProgress() {
            return progress(downloaded, total, Status.DOWNLOADING);
        }
    }
}
