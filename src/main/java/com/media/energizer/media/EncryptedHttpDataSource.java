/*
 * Streams media over HTTP and decrypts it with AES in CTR mode while ExoPlayer reads it. On the
 * first open, resolveRedirects requests the given URI without following redirects. It takes the
 * key and IV from two response headers and the stream URL from Location, and keeps all three for
 * later opens on the same instance. open then fetches that URL through OkHttp with a Range header,
 * wraps the body in a CipherInputStream and moves the cipher counter to the start offset. read
 * first discards any bytes the server sent before the requested position, then returns decrypted
 * bytes up to bytesToRead, and close ends the transfer and drops the response.
 */
package com.media.energizer.media;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.log.Logger;

import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Predicate;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

/**
 * An {@link HttpDataSource} that decrypts the data read from an upstream source.
 * The decryption algorithm used is Advanced Encryption Standard (AES) with Counter (CTR) mode and No padding
 */
public class EncryptedHttpDataSource implements HttpDataSource {

    private static final String TAG = EncryptedHttpDataSource.class.getSimpleName();

    /**
     * One skip buffer shared by every instance; skipFully takes it with getAndSet(null), so two
     * concurrent skips never share an array, and a thread that finds the slot empty allocates its
     * own 4096-byte buffer.
     */
    private static final AtomicReference<byte[]> sharedBuffer = new AtomicReference<>();

    /**
     * Spec of the current open, handed to listener callbacks and to the exceptions thrown by open
     * and read.
     */
    private DataSpec dataSpec;
    private final OkHttpClient client;
    private final String userAgent;
    private final Predicate<String> contentTypePredicate;
    private final CacheControl cacheControl;
    private final HashMap<String, String> requestProperties;
    private final TransferListener transferListener;
    /**
     * Sent only on the redirect-resolving request in resolveRedirects, never on the stream request
     * built by buildRequest.
     */
    private String authorization;
    private boolean isNetwork;

    private Response response;
    private InputStream inputStream;
    /**
     * Decrypted bytes to drop before the first byte returned; nonzero only when a 200 response
     * arrives for a nonzero requested position.
     */
    private long bytesToSkip;
    /**
     * Bytes this open may still return in total, or -1 when the length is unknown and reading runs
     * until end of stream.
     */
    private long bytesToRead;

    /**
     * Both counters are reset to 0 at the start of every open.
     */
    private long bytesSkipped;
    private long bytesRead;

    /**
     * Filled once by resolveRedirects and never cleared, so every later open of this instance
     * reuses the same stream URL, key and IV whatever URI its DataSpec carries.
     */
    private String ivValue;
    private String keyValue;
    private String streamUrl;
    private SecretKeySpec keySpec;
    private IvParameterSpec ivSpec;
    private CipherInputStream cipherStream;
    private Cipher cipher;

    /**
     * @param client         The {@link OkHttpClient} that will be used to make the request.
     * @param userAgent      The User-Agent string that should be used.
     * @param authorization  The Authorization header value used when resolving the stream url.
     * @param cacheControl   The value of {@code Cache-Control} to be send in the request header.
     * @param transferListener The listener that will be used.
     * @param isNetwork      Passed on to the transfer listener callbacks.
     */
    public EncryptedHttpDataSource(OkHttpClient client, String userAgent, String authorization,  Predicate<String> contentTypePredicate,  TransferListener transferListener, boolean isNetwork, CacheControl cacheControl) {
        Assertions.checkNotNull(client);
        this.client = client;
        Assertions.checkNotNull(userAgent);
        this.userAgent = userAgent;
        this.authorization = authorization;
        this.contentTypePredicate = contentTypePredicate;
        this.transferListener = transferListener;
        this.isNetwork = isNetwork;
        this.cacheControl = cacheControl;
        requestProperties = new HashMap<>();
    }

    /**
     * Uses HttpsURLConnection with redirects off and 20-second timeouts because the needed values
     * sit on the redirect response itself, not on its target. Key and IV headers are read only
     * from a 301 or 302, while Location is read from any response; the method throws if the key,
     * IV or stream URL is still empty. Base64 decoding into the key and IV specs happens last,
     * after every check has passed.
     */
    private void resolveRedirects(Uri uri) throws IOException {

        URL url = new URL(uri.toString());

        // The cast means the URI must use https.
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        conn.setRequestMethod( "GET");
        conn.setUseCaches( false );
        conn.setRequestProperty("Authorization", authorization);
        conn.setDefaultUseCaches( false );
        conn.setDoOutput( false );
        conn.setConnectTimeout( 20 * 1000 );
        conn.setReadTimeout( 20 * 1000 );
        conn.setInstanceFollowRedirects( false );
        conn.connect();

        int responseCode = conn.getResponseCode();

        // The header map is taken before disconnect so it can still be read afterwards.
        Map <String,List<String>> map = conn.getHeaderFields();
        conn.disconnect();

        final String KEY = "Dragon";
        final String IV  = "Cage";

        if ( responseCode == HttpURLConnection.HTTP_MOVED_PERM|| responseCode ==HttpURLConnection.HTTP_MOVED_TEMP) {

            if(map.containsKey(KEY)) {
                List<String> values = map.get(KEY);
                if(values != null && values.size() > 0){
                    keyValue = values.get(0);
                }
            }

            if(map.containsKey(IV)) {
                List<String> values = map.get(IV);
                if(values != null && values.size() > 0){
                    ivValue = values.get(0);
                }
            }
        }
        // This check runs for every response code, so a response other than 301 or 302 fails here
        // unless an earlier call already set both values.
        if(TextUtils.isEmpty(keyValue) || TextUtils.isEmpty(ivValue)) {
            throw new HttpDataSourceException( //
                "unable to obtain encryption keys", new IOException(), dataSpec, HttpDataSourceException.TYPE_READ);
        }
        final String LOCATION = "Location";
        if(map.containsKey(LOCATION)) {
            List<String> values = map.get(LOCATION);
            if(values != null && values.size() > 0){
                streamUrl = values.get(0);
            }
        }

        if(TextUtils.isEmpty(streamUrl)) {
            throw new HttpDataSourceException( //
                "unable to obtain stream url", new IOException(), dataSpec, HttpDataSourceException.TYPE_READ);
        }

        Logger.debug("Stream url -> "+ streamUrl);

        // The AES key size is the decoded byte length, so the header must decode to 16, 24 or 32
        // bytes.
        keySpec = new SecretKeySpec(Base64.decode(keyValue, Base64.DEFAULT), "AES");

        ivSpec = new IvParameterSpec(Base64.decode(ivValue, Base64.DEFAULT));
    }

    /**
     * Skips by reading through the cipher stream rather than the raw stream, so the CTR keystream
     * advances together with the discarded data. Reads run in chunks of at most the buffer length:
     * skipping 10000 bytes with a 4096-byte buffer and full reads takes 4096, 4096, then 1808.
     * Once bytesSkipped equals bytesToSkip, later calls from read return at once.
     */
    private void skipFully() throws IOException {
        if (bytesSkipped == bytesToSkip) {
            return;
        }
        InputStream cipherStream = this.cipherStream;
        byte[] skipBuffer = sharedBuffer.getAndSet(null);
        if (skipBuffer == null) {
            skipBuffer = new byte[4096];
        }
        while (bytesSkipped != bytesToSkip) {
            int readLength = (int) Math.min(bytesToSkip - bytesSkipped, skipBuffer.length);
            int read = cipherStream.read(skipBuffer, 0, readLength);
            // Checked after every chunk so that an interrupted loading thread stops skipping.
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            // End of stream before the skip completes becomes an EOFException, which read turns
            // into an HttpDataSourceException.
            if (read == -1) {
                throw new EOFException();
            } else {
                bytesSkipped += read;
                if (transferListener != null) {
                    transferListener.onBytesTransferred(this, dataSpec, isNetwork, read);
                }
            }
        }
        // The buffer goes back to the shared slot only after a full skip; if an exception is
        // thrown, the slot stays empty and the next skip allocates.
        sharedBuffer.set(skipBuffer);
    }

    /**
     * Acts only after a successful open; the opened flag makes repeated calls no-ops and pairs
     * each onTransferStart with exactly one onTransferEnd.
     */
    @Override
    public void close() {
        if (opened) {
            opened = false;
            if (transferListener != null) {
                transferListener.onTransferEnd(this, dataSpec, isNetwork);
            }
            closeConnection();
        }
    }

    @Override
    public Uri getUri() {
        // Read once into a local so that the null check and the use see the same response.
        Response resp = response;
        // The URL of the request behind the response, which is the resolved stream URL rather than
        // the DataSpec URI.
        return resp == null ? null : Uri.parse(resp.request().url().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        Response resp = response;
        return resp == null ? null : resp.headers().toMultimap();
    }

    /**
     * Sent with every later stream request of this instance.
     */
    @Override
    public void setRequestProperty(String name, String value) {
        // Locked because buildRequest iterates this map under the same lock.
        synchronized (requestProperties) {
            requestProperties.put(name, value);
        }
    }

    @Override
    public void clearRequestProperty(String name) {
        synchronized (requestProperties) {
            requestProperties.remove(name);
        }
    }

    @Override
    public void clearAllRequestProperties() {
        synchronized (requestProperties) {
            requestProperties.clear();
        }
    }

    /**
     * The code of the response held since the last open, or -1 while no response is held.
     */
    @Override
    public int getResponseCode() {
        Response resp = response;
        return resp == null ? -1 : resp.code();
    }

    /**
     * When the length is known, readLength is clamped to what remains. For example, with
     * bytesToRead 1000, bytesRead 900 and a request for 4096, at most 100 bytes are read; at 1000
     * the clamp gives 0 and -1 is returned without touching the stream. A request for 0 bytes also
     * returns -1.
     */
    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        InputStream cipherStream = this.cipherStream;
        if (bytesToRead != -1) {
            long bytesRemaining = bytesToRead - bytesRead;
            readLength = (int) Math.min(readLength, bytesRemaining);
        }
        if (readLength == 0) {
            return -1;
        }
        int read = cipherStream.read(buffer, offset, readLength);
        if (read == -1) {
            if (bytesToRead != -1 && bytesToRead != bytesRead) {
                // The server closed the connection having not sent sufficient data.
                throw new EOFException();
            }
            return -1;
        }

        bytesRead += read;
        if (transferListener != null) {
            transferListener.onBytesTransferred(this, dataSpec, isNetwork, read);
        }
        return read;
    }

    /**
     * Only the listener given to the constructor is ever notified.
     */
    @Override
    public void addTransferListener( TransferListener transferListener) {
        // Do nothing.
    }

    /**
     * Set true only at the very end of a successful open.
     */
    private boolean opened;

    /**
     * Resets the counters, resolves the stream URL once, sends the request, sets up decryption,
     * then checks the status and content type before working out the skip and the length. It
     * returns bytesToRead, which is -1 when neither the DataSpec nor the response gives a length.
     */
    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {

        Log.i(TAG, "open dataSpec: "+dataSpec.length + " / "+ dataSpec.position );

        this.dataSpec = dataSpec;
        bytesRead = 0;
        bytesSkipped = 0;
        // Only an instance's first open resolves redirects; later opens reuse the stored URL, key
        // and IV.
        if(TextUtils.isEmpty(streamUrl)) {
            try {
                resolveRedirects(dataSpec.uri);
            } catch (IOException ex) {
                Logger.error(ex);
                throw new HttpDataSourceException( //
                    "unable to obtain stream url", ex, this.dataSpec, HttpDataSourceException.TYPE_READ);
            }
        }

        // The Range header comes from this DataSpec, but the request goes to the resolved stream
        // URL.
        Request request = buildRequest(Uri.parse(streamUrl), dataSpec);

        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            Logger.error(e);
            throw new HttpDataSourceException( //
                "unable to connect", e, this.dataSpec, HttpDataSourceException.TYPE_READ);
        }

        try {
            inputStream = response.body().byteStream();

            // CTR with no padding lets decryption begin at any byte, provided the counter matches
            // that byte's offset.
            cipher = Cipher.getInstance("AES/CTR/NoPadding");

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            cipherStream = new CipherInputStream(inputStream, cipher);

            // A 200 body starts at byte 0 (see below), so the counter starts there too.
            AesCtrCipherUtils.initCtrAtOffset(cipher, keySpec, ivSpec, response.code() == 200 ? 0 : dataSpec.position);

        } catch (Exception ex) {
            // Any failure while opening the body or setting up the cipher closes the response and
            // reports a key error.
            Logger.error(ex);
            closeConnection();
            throw new HttpDataSourceException( //
                "unable to initialize encryption keys", this.dataSpec, HttpDataSourceException.TYPE_READ);
        }

        int responseCode = response.code();
        // The status is checked only after cipher setup; a failure closes the response and throws
        // with its headers attached.
        if (!response.isSuccessful()) {
            Map<String, List<String>> headers = response.headers().toMultimap();
            closeConnection();
            InvalidResponseCodeException exception = new InvalidResponseCodeException(responseCode, headers, dataSpec);
            // 416 means the requested range starts past the end of the content.
            if (responseCode == 416) {
                exception.initCause(new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE));
            }
            throw exception;
        }
        // Check for a valid content type.

        MediaType mediaType = response.body().contentType();
        String contentType = mediaType != null ? mediaType.toString() : null;

        // A predicate, when given, rejects the response by its media type string, which is null
        // when the server sends none.
        if (contentTypePredicate != null && !contentTypePredicate.apply(contentType)) {
            closeConnection();
            throw new InvalidContentTypeException(contentType, dataSpec);
        }

        // A 200 reply to a ranged request means the server ignored Range and sent from byte 0. For
        // example, position 5000 with a 200 gives bytesToSkip 5000, while a 206 gives 0 because
        // its body already starts at 5000.
        bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;

        // The DataSpec length wins when set. Otherwise, a contentLength of 12000 on a 200 with
        // position 5000 gives bytesToRead 7000. If neither length is known, the result is -1.
        long contentLength = response.body().contentLength();

        // -1 stands for an unknown length
        bytesToRead = dataSpec.length != -1 ? dataSpec.length : contentLength != -1
                ? (contentLength - bytesToSkip) : -1;

        // Set last, so close stays a no-op after any failed open.
        opened = true;
        if (transferListener != null) {
            transferListener.onTransferStart(this, dataSpec, isNetwork);
        }
        return bytesToRead;
    }

    /**
     * Every read first finishes any pending skip. Any IOException, including EOF and interruption,
     * is rethrown as a TYPE_READ HttpDataSourceException.
     */
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            skipFully();
            return readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            
            throw new HttpDataSourceException(dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    /**
     * Creates a {@link Request} to be used to fetch data.
     *
     * @param dataSpec The {@link DataSpec} containing the parameters to use in the request.
     *
     * @return The request.
     */
    private Request buildRequest(Uri uri, DataSpec dataSpec) {
        // No Range header is sent for the whole-resource case of position 0 and length -1.
        // Otherwise, position 100 with length 50 gives "bytes=100-149", and position 100 with an
        // unknown length gives "bytes=100-". Stored request properties are applied first, so
        // header() replaces any property named Range or User-Agent.
        long position = dataSpec.position;
        long length = dataSpec.length;
        boolean allowGzip = (dataSpec.flags & DataSpec.FLAG_ALLOW_GZIP) != 0;

        HttpUrl url = HttpUrl.parse(uri.toString());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (cacheControl != null) {
            requestBuilder.cacheControl(cacheControl);
        }

        synchronized (requestProperties) {
            for (Map.Entry<String, String> property : requestProperties.entrySet()) {

                requestBuilder.header(property.getKey(), property.getValue());
            }
        }
        if (!(position == 0 && length == -1)) {
            String rangeRequest = "bytes=" + position + "-";
            if (length != -1) {
                rangeRequest += (position + length - 1);
            }
            requestBuilder.header("Range", rangeRequest);
        }
        requestBuilder.header("User-Agent", userAgent);
        // Without the gzip flag, the server is asked for an uncompressed body.
        if (!allowGzip) {
            requestBuilder.header("Accept-Encoding", "identity");
        }

        // A DataSpec body turns the request into a POST with no media type.
        byte[] body = dataSpec.httpBody;
        if (body != null) {
            requestBuilder.post(RequestBody.create(null, body));
        }

        return requestBuilder.build();
    }

    /** Closes the current connection. */
    private void closeConnection() {

        // Closing the body releases the connection; response must be non-null here, which holds on
        // every path that calls this.
        response.body().close();
        response = null;
        inputStream = null;
    }
}
