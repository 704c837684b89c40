// Stand-in for the app's music API server (not part of the app): HTTPS on localhost with a
// self-signed certificate, the data files in stubs/server/data, token login, and AES/CTR streams.
package com.garsanex.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the API under {@link #BASE}: POST login, GET artist?id, allArtists, home?id and
 * stream/{songId} (302 to a media URL with the AES key in "Dragon" and the IV in "Cage"), plus the
 * media URLs (the song's WAV, AES/CTR-encrypted, with Range) and generated PNG images.
 * Start: {@code java MusicApiServer.java [--port=8443] [--work=target/stub-server] [--data=stubs/server/data]}.
 */
public final class MusicApiServer {
    public static final String BASE = "/api/";
    /** Password of the server key store and of the trust store. */
    public static final String PASSWORD = "changeit";

    record Media(byte[] wav, byte[] key, byte[] iv) {}

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, Object>> artists = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> catalogs = new HashMap<>();
    private final Map<String, byte[]> wavs = new HashMap<>();
    private final Map<String, Object> users = new ConcurrentHashMap<>(); // token -> user
    private final Map<String, Media> media = new ConcurrentHashMap<>(); // media id -> key, IV, audio
    private final Path trustStore;
    private HttpsServer server;
    private ExecutorService pool;

    public static void main(String[] args) throws Exception {
        int port = 8443;
        Path work = Path.of("target", "stub-server"), data = Path.of("stubs", "server", "data");
        for (String a : args) {
            if (a.startsWith("--port=")) port = Integer.parseInt(a.substring(7));
            else if (a.startsWith("--work=")) work = Path.of(a.substring(7));
            else if (a.startsWith("--data=")) data = Path.of(a.substring(7));
            else throw new IllegalArgumentException("unknown option " + a);
        }
        MusicApiServer s = start(port, work, data);
        System.out.println("Music API stand-in at " + s.baseUrl() + " ; trust store " + s.trustStore()
                + " (password " + PASSWORD + "), certificate " + work.resolve("server.pem"));
    }

    /** Starts on the port (0 picks a free one) with the data in stubs/server/data of the current directory. */
    public static MusicApiServer start(int port, Path workDir) throws Exception {
        return start(port, workDir, Path.of("stubs", "server", "data"));
    }

    /** The key store, trust store and PEM certificate are made in workDir unless they are there already. */
    public static MusicApiServer start(int port, Path workDir, Path dataDir) throws Exception {
        MusicApiServer s = new MusicApiServer(workDir, dataDir);
        s.listen(port, workDir.resolve("server.p12"));
        return s;
    }

    private MusicApiServer(Path workDir, Path dataDir) throws Exception {
        trustStore = workDir.resolve("truststore.jks");
        if (!Files.exists(trustStore)) makeCertificate(workDir);
        Map<String, Map<String, Object>> albums = new HashMap<>();
        for (Object o : list(read(dataDir.resolve("artists.json")).get("artists"))) {
            Map<String, Object> artist = map(o);
            List<Map<String, Object>> songs = new ArrayList<>();
            for (Object al : list(artist.get("albums"))) {
                albums.put((String) map(al).get("id"), map(al));
                for (Object so : list(map(al).get("songs"))) {
                    songs.add(map(so));
                    wavs.put((String) map(so).get("id"), wav(220 * Math.pow(2, wavs.size() / 12.0)));
                }
            }
            artist.put("album_count", list(artist.get("albums")).size());
            songs.sort(Comparator.comparingLong(so -> -((Number) so.get("play_time")).longValue()));
            Map<String, Object> popular = new LinkedHashMap<>();
            popular.put("id", artist.get("id") + "-popular");
            popular.put("name", "Popular");
            popular.put("thumbnail", artist.get("thumbnail"));
            popular.put("songs", new ArrayList<>(songs.subList(0, Math.min(3, songs.size()))));
            artist.put("popular_songs", popular);
            artists.put((String) artist.get("id"), artist);
        }
        for (Object o : list(read(dataDir.resolve("home.json")).get("catalogs"))) {
            for (Object suite : list(map(o).get("suites"))) {
                for (Object item : list(map(suite).get("items"))) {
                    Object id = map(map(item).get("album")).get("id");
                    map(item).put("album", Objects.requireNonNull(albums.get(id), "home names no album " + id));
                }
            }
            catalogs.put((String) map(o).get("id"), map(o));
        }
    }

    private void listen(int port, Path keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "music-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's base URL for this server, e.g. https://localhost:8443/api/ */
    public String baseUrl() {
        return "https://localhost:" + port() + BASE;
    }

    /** JKS trust store holding the server's certificate (javax.net.ssl.trustStore). */
    public Path trustStore() {
        return trustStore;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private static void makeCertificate(Path dir) throws Exception {
        Files.createDirectories(dir);
        String ks = dir.resolve("server.p12").toString(), pem = dir.resolve("server.pem").toString();
        Files.deleteIfExists(Path.of(ks));
        Files.deleteIfExists(Path.of(pem));
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-keystore", ks, "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", ks, "-storepass", PASSWORD, "-file", pem);
        keytool("-importcert", "-noprompt", "-alias", "server", "-file", pem,
                "-keystore", dir.resolve("truststore.jks").toString(), "-storetype", "JKS", "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    private void handle(HttpExchange x) {
        int code;
        try {
            code = route(x);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            try {
                send(x, code, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // The headers may have gone already; the exchange is closed below.
            }
        }
        System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " -> " + code);
        x.close();
    }

    private int route(HttpExchange x) throws Exception {
        String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
        String host = x.getRequestHeaders().getFirst("Host");
        String base = "https://" + (host != null ? host : "localhost:" + port()) + BASE;
        if (!path.startsWith(BASE)) return send(x, 404, "text/plain", new byte[0]);
        String name = path.substring(BASE.length());
        if (name.startsWith("image/")) return send(x, 200, "image/png", image(name));
        if (name.startsWith("media/")) return media(x, media.get(name.substring(6)));
        if (method.equals("POST") && name.equals("login")) {
            Map<String, Object> user = map(Json.parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String token = HexFormat.of().formatHex(bytes(24));
            user.put("token", token);
            users.put(token, user);
            return json(x, 200, user, base);
        }
        if (!users.containsKey(String.valueOf(x.getRequestHeaders().getFirst("Authorization")))) {
            return json(x, 401, Map.of("error", "missing or unknown token"), base);
        }
        if (!method.equals("GET")) return send(x, 405, "text/plain", new byte[0]);
        String id = query(x, "id");
        if (name.equals("allArtists")) return json(x, 200, new ArrayList<>(artists.values()), base);
        if (name.equals("artist")) return found(x, artists.get(id), base);
        if (name.equals("home")) return found(x, catalogs.get(id), base);
        if (name.startsWith("stream/") && wavs.containsKey(name.substring(7))) {
            String mediaId = HexFormat.of().formatHex(bytes(16));
            Media m = new Media(wavs.get(name.substring(7)), bytes(16), bytes(16));
            media.put(mediaId, m);
            x.getResponseHeaders().set("Dragon", Base64.getEncoder().encodeToString(m.key()));
            x.getResponseHeaders().set("Cage", Base64.getEncoder().encodeToString(m.iv()));
            x.getResponseHeaders().set("Location", base + "media/" + mediaId);
            x.sendResponseHeaders(302, -1);
            return 302;
        }
        return send(x, 404, "text/plain", new byte[0]);
    }

    /** The encrypted audio; a Range "bytes=a-b", "bytes=a-" or "bytes=-n" gives 206 and that slice. */
    private int media(HttpExchange x, Media m) throws Exception {
        if (m == null) return send(x, 404, "text/plain", new byte[0]);
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(m.key(), "AES"), new IvParameterSpec(m.iv()));
        byte[] data = c.doFinal(m.wav());
        String range = x.getRequestHeaders().getFirst("Range");
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null) return send(x, 200, "application/octet-stream", data);
        Matcher r = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        long n = data.length, from = -1, to = n - 1;
        if (r.matches() && !r.group(1).isEmpty()) {
            from = Long.parseLong(r.group(1));
            if (!r.group(2).isEmpty()) to = Math.min(to, Long.parseLong(r.group(2)));
        } else if (r.matches() && !r.group(2).isEmpty()) {
            from = Math.max(0, n - Long.parseLong(r.group(2)));
        }
        if (from < 0 || from >= n || from > to) {
            x.getResponseHeaders().set("Content-Range", "bytes */" + n);
            return send(x, 416, "text/plain", new byte[0]);
        }
        x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + n);
        return send(x, 206, "application/octet-stream", Arrays.copyOfRange(data, (int) from, (int) to + 1));
    }

    private int found(HttpExchange x, Object value, String base) throws IOException {
        return value == null ? json(x, 404, Map.of("error", "not found"), base) : json(x, 200, value, base);
    }

    private static int json(HttpExchange x, int code, Object value, String base) throws IOException {
        byte[] body = Json.write(value).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        return send(x, code, "application/json; charset=utf-8", body);
    }

    private static int send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
        return code;
    }

    private static String query(HttpExchange x, String key) {
        String q = x.getRequestURI().getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key)) return URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
        }
        return null;
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    /** Two seconds of a sine tone: 16-bit PCM mono WAV at 22050 Hz. */
    static byte[] wav(double hz) {
        int rate = 22050, samples = rate * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    /** A 64x64 PNG in one colour worked out from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, java.awt.Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.6f, 0.8f));
        img.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> read(Path file) throws IOException {
        return map(Json.parse(Files.readString(file)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    /** Minimal JSON: objects (LinkedHashMap), arrays (ArrayList), strings, Long/Double, booleans, null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.skipSpace();
            if (j.i != s.length()) throw new IllegalArgumentException("JSON ends at " + j.i);
            return v;
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean eat(char c) {
            skipSpace();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private Object value() {
            if (eat('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do {
                    String key = (String) value();
                    if (!eat(':')) throw new IllegalArgumentException("':' expected at " + i);
                    m.put(key, value());
                } while (eat(','));
                if (!eat('}')) throw new IllegalArgumentException("'}' expected at " + i);
                return m;
            }
            if (eat('[')) {
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do l.add(value()); while (eat(','));
                if (!eat(']')) throw new IllegalArgumentException("']' expected at " + i);
                return l;
            }
            if (eat('"')) {
                StringBuilder b = new StringBuilder();
                for (char c; (c = s.charAt(i++)) != '"'; b.append(c)) {
                    if (c != '\\') continue;
                    c = s.charAt(i++);
                    if (c == 'u') c = (char) Integer.parseInt(s.substring(i, i += 4), 16);
                    else if ("bfnrt".indexOf(c) >= 0) c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
                return b.toString();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("JSON value expected at " + i);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        static String write(Object v) {
            if (v instanceof Map<?, ?> m) {
                StringJoiner j = new StringJoiner(",", "{", "}");
                m.forEach((k, e) -> j.add(write(k) + ":" + write(e)));
                return j.toString();
            }
            if (v instanceof List<?> l) {
                StringJoiner j = new StringJoiner(",", "[", "]");
                l.forEach(e -> j.add(write(e)));
                return j.toString();
            }
            if (v instanceof String str) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : str.toCharArray()) {
                    b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
                return b.append('"').toString();
            }
            return String.valueOf(v);
        }
    }
}
