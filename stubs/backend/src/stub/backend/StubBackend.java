// Stand-in backend for the app's tests and start command: the HTTP server (JDK HttpServer on 127.0.0.1).
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's backend API under /api/ (content and the stars quest), the geo suggest API at
 * /v1/suggest and placeholder media under /files/. Data comes from the file named by the system
 * property stub.backend.data (default stubs/backend/data.json, relative to the working directory).
 * E-mail login codes go to stdout and are appended to the file named by stub.backend.codes
 * (default target/stub-codes.txt). Media URLs in replies are built from the request's Host header.
 */
public final class StubBackend {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Content content;
    private final Quest quest;
    private final Path uploadDir;
    private final Path codesFile;
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private final Map<String, Path> uploads = new ConcurrentHashMap<>();
    private int uploadSeq;
    private volatile boolean reachable = true;

    private StubBackend(int port) throws IOException {
        Path dataFile = Paths.get(System.getProperty("stub.backend.data", "stubs/backend/data.json"));
        if (!Files.isRegularFile(dataFile)) {
            throw new IOException("stub backend data not found: " + dataFile.toAbsolutePath()
                    + " (set -Dstub.backend.data=PATH)");
        }
        Map<String, Object> data = load(dataFile);
        codesFile = Paths.get(System.getProperty("stub.backend.codes", "target/stub-codes.txt"));
        uploadDir = Files.createTempDirectory("stub-backend-");
        content = new Content(this, data);
        quest = new Quest(this, content, data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/"; the app's API base is baseUrl() + "api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (var files = Files.list(uploadDir)) {
            for (Path p : (Iterable<Path>) files::iterator) Files.deleteIfExists(p);
            Files.deleteIfExists(uploadDir);
        } catch (IOException ignored) {
            // temp files only
        }
    }

    /** The last login code made for this e-mail, or null. */
    public synchronized String lastCode(String email) {
        return quest.lastCode(email);
    }

    /** Plays the moderator: approves or rejects a gold-star selfie that is under review. */
    public synchronized boolean reviewSelfie(int userId, int starId, boolean approve) {
        return quest.reviewSelfie(userId, starId, approve);
    }

    /** While false, every request is dropped unanswered, as for a device that has lost its connection. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /** Letters and home photos received so far (fields plus the URLs of the kept files). */
    public synchronized List<Map<String, Object>> received() {
        return new ArrayList<>(content.received);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend b = start(port);
        System.out.println("[stub-backend] listening on " + b.baseUrl() + " (API " + b.baseUrl() + "api/, geo "
                + b.baseUrl() + "v1/suggest)");
        new CountDownLatch(1).await();
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host) + "/";
        Res res;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String query = ex.getRequestURI().getRawQuery();
            if (path.startsWith("/files/")) {
                res = file(path.substring(1));
            } else if (path.equals("/v1/suggest") || path.equals("/v1/suggest/")) {
                Req r = new Req(method, "v1/suggest", query, ex.getRequestHeaders(), body);
                synchronized (this) {
                    res = content.suggest(r);
                }
            } else if (path.startsWith("/api/")) {
                String p = path.substring(5);
                while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
                Req r = new Req(method, p, query, ex.getRequestHeaders(), body);
                synchronized (this) {
                    res = p.startsWith("stars/") ? quest.handle(r) : content.handle(r);
                }
            } else {
                throw Content.notFound();
            }
        } catch (Fail f) {
            res = Res.status(f.status, f.json);
        } catch (IllegalArgumentException e) {
            res = Res.status(400, Fail.error(400, "Некорректный запрос: " + e.getMessage()).json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.status(500, Map.of("error", "Внутренняя ошибка: " + e));
        }
        byte[] out = res.bytes != null ? res.bytes : Json.write(res.json, base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.type);
        for (Map.Entry<String, String> h : res.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(res.status, head || out.length == 0 ? -1 : out.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** files/img/NAME.png, files/audio/NAME.wav, files/page/NAME.html and files/upload/N.EXT. */
    private Res file(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("files/upload/")) {
            Path p = uploads.get(path);
            if (p == null) throw Content.notFound();
            String type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            return Res.bytes(Files.readAllBytes(p), type);
        }
        if (path.startsWith("files/img/") && name.endsWith(".png")) {
            String key = name.substring(0, name.length() - 4);
            return Res.bytes(media.computeIfAbsent(path, k -> Media.png(key)), "image/png");
        }
        if (path.startsWith("files/audio/") && (name.endsWith(".wav") || name.endsWith(".mp3"))) {
            return Res.bytes(media.computeIfAbsent(path, k -> Media.wav(name)), "audio/wav");
        }
        if (path.startsWith("files/page/") && name.endsWith(".html")) {
            return Res.bytes(Media.page(name.substring(0, name.length() - 5)), "text/html; charset=utf-8");
        }
        throw Content.notFound();
    }

    /** Keeps an uploaded file in the temp folder and gives back its relative URL. */
    synchronized String store(Req.Upload u) {
        String ext = u.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String rel = "files/upload/" + (++uploadSeq) + ext;
        try {
            Path p = uploadDir.resolve(uploadSeq + ext);
            Files.write(p, u.data);
            uploads.put(rel, p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rel;
    }

    void recordCode(String email, String code) {
        System.out.println("[stub-backend] login code for " + email + ": " + code);
        try {
            if (codesFile.getParent() != null) Files.createDirectories(codesFile.getParent());
            Files.writeString(codesFile, email + " " + code + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.out.println("[stub-backend] cannot write " + codesFile + ": " + e);
        }
    }

    // ---- data ----

    /** Reads the data file; "{{html:NAME}}" in strings takes the snippet NAME of "html". */
    private static Map<String, Object> load(Path file) throws IOException {
        Map<String, Object> data = Content.map(Json.parse(Files.readString(file, StandardCharsets.UTF_8)));
        Map<String, Object> html = Content.map(data.getOrDefault("html", new LinkedHashMap<>()));
        for (Map.Entry<String, Object> e : data.entrySet()) {
            if (e.getValue() instanceof List) {
                for (Object o : (List<?>) e.getValue()) {
                    if (o instanceof Map) Content.map(o).put("_kind", e.getKey());
                }
            }
        }
        expand(data, html);
        return data;
    }

    /** thumb-like fields given as a bare name become {LG, MD, SM} pictures of this server. */
    @SuppressWarnings("unchecked")
    private static Object expand(Object v, Map<String, Object> html) {
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            for (Map.Entry<String, Object> e : m.entrySet()) {
                Object x = e.getValue();
                boolean thumbKey = List.of("thumb", "thumbs", "resizes", "alt_images").contains(e.getKey());
                if (thumbKey && x instanceof String && !((String) x).startsWith("files/")) e.setValue(thumb((String) x));
                else e.setValue(expand(x, html));
            }
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int i = 0; i < l.size(); i++) l.set(i, expand(l.get(i), html));
        } else if (v instanceof String && ((String) v).contains("{{html:")) {
            String s = (String) v;
            for (Map.Entry<String, Object> e : html.entrySet()) s = s.replace("{{html:" + e.getKey() + "}}", (String) e.getValue());
            return s;
        }
        return v;
    }

    static Map<String, Object> thumb(String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("LG", "files/img/" + name + "-lg.png");
        m.put("MD", "files/img/" + name + "-md.png");
        m.put("SM", "files/img/" + name + "-sm.png");
        return m;
    }
}
