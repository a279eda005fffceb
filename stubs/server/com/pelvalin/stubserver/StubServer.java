// Replacement for the app's backend (cannot be had here): HTTPS server, routing, request parsing and
// the Java/command-line entry points of the stand-in shop backend described in ../shared/api.md.
// HTTP/1.1 is served on the JDK's own SSLServerSocket rather than com.sun.net.httpserver.HttpsServer,
// because that server answers 400 to every request-target starting with "//", which is what the app
// sends while its language is unset (https://host//api/v1/...).
package com.pelvalin.stubserver;

/*
 * Start:   StubServer s = StubServer.start(0);   // 0 = any free port; s.port() is the bound port; s.stop()
 *          java -cp <classes>:gson-2.8.5.jar com.pelvalin.stubserver.StubServer 8888
 * Listens on 127.0.0.1 only, HTTPS only. The app reaches every one of its hosts (Page.HOME, Page.APP_URL,
 * upload, geocoder, Checkout.com) through the one setting -Dvv.host=localhost:PORT (wired by the lead).
 *
 * TLS: at start, if absent, keytool makes a self-signed certificate (CN=localhost, SAN dns:localhost,
 * ip:127.0.0.1) in the directory given by -Dvv.stub.tlsDir (default ${java.io.tmpdir}/vv-stub-tls):
 *   server.p12      the server's key store (PKCS12, password "changeit", alias "vv-stub")
 *   truststore.p12  a trust store holding only that certificate (PKCS12, password "changeit")
 * The JVM running the app (tests) trusts the server with
 *   -Djavax.net.ssl.trustStore=<tlsDir>/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 *   -Djavax.net.ssl.trustStoreType=PKCS12
 * StubServer.trustStore() makes the files if needed and returns that path. No trust-all code anywhere.
 *
 * Data: catalogue.json from -Dvv.stub.data=<file>, else the class path (/catalogue.json or next to this
 * class), else stubs/server/catalogue.json or ../stubs/server/catalogue.json under the working directory.
 * -Dvv.stub.androidVersion=<v> overrides the version that common/getVersion reports (default from the data).
 *
 * Billing stand-in: payments always answer unpaid. Only a test's own call moves an order on:
 *   StubServer.markPaid(orderSn)      unpaid -> paid (status 4, processing)
 *   StubServer.splitOrder(orderSn)    a paid order of several lines ships as one package per line (isDisassemble)
 *   StubServer.markShipped(sn)        a paid order, one package ("<orderSn>-n") or all its packages -> shipped (status 3)
 *   (static, acting on the last started server; a test calls them itself, nothing over HTTP sets a payment).
 * Google's side of a Google sign-in: StubServer.googleAccount(token, email) tells which e-mail a token belongs to
 *   (test call only); user/register from google with an unknown token fails.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final String PASSWORD = "changeit";
    static final String SESSION_COOKIE = "VVSESSID";
    private static volatile StubServer current;

    private final SSLServerSocket socket;
    private final ExecutorService pool;
    private final Thread acceptor;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    final Store store;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    interface Handler {
        Out handle(Req r) throws Exception;
    }

    private StubServer(int port) throws IOException {
        store = new Store(Store.loadCatalogue());
        new CatalogueHandlers(store).register(this);
        new ShopHandlers(store).register(this);
        new OrderHandlers(store).register(this);
        socket = (SSLServerSocket) sslContext().getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "vv-stub-connection");
            t.setDaemon(true);
            return t;
        });
        acceptor = new Thread(this::acceptLoop, "vv-stub-acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh state. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        current = s;
        return s;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Socket c : open) {
            try {
                c.close(); // kept-alive connections end too
            } catch (IOException ignored) {
                // already closed
            }
        }
        pool.shutdownNow();
        if (current == this) current = null;
    }

    /** Test hook: the unpaid order is paid (status 4, processing). False if there is no such unpaid order. */
    public static boolean markPaid(String orderSn) {
        StubServer s = current;
        if (s == null) return false;
        synchronized (s.store) {
            return s.store.markPaid(orderSn);
        }
    }

    /** Test hook: the paid order, or one package "<orderSn>-n" of a split order, is shipped (status 3) with a tracking number. */
    public static boolean markShipped(String sn) {
        StubServer s = current;
        if (s == null) return false;
        synchronized (s.store) {
            return s.store.markShipped(sn);
        }
    }

    /** Test hook: a paid order of several lines is split into one package per line (multi-package order screens). */
    public static boolean splitOrder(String orderSn) {
        StubServer s = current;
        if (s == null) return false;
        synchronized (s.store) {
            return s.store.split(orderSn);
        }
    }

    /** Test hook: Google's side of a Google sign-in: the token belongs to the Google account with this e-mail. */
    public static boolean googleAccount(String token, String email) {
        StubServer s = current;
        if (s == null) return false;
        synchronized (s.store) {
            s.store.googleEmails.put(token, email);
            return true;
        }
    }

    /** Test hook: the push token last registered for a device id, or null. */
    public static String fcmToken(String deviceId) {
        StubServer s = current;
        if (s == null) return null;
        synchronized (s.store) {
            return s.store.fcmTokens.get(deviceId);
        }
    }

    /** Path of the trust store holding the server's certificate (made if absent). */
    public static Path trustStore() throws IOException {
        return tlsFiles()[1];
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
        StubServer s = start(port);
        System.out.println("vv stub server on https://localhost:" + s.port() + "/");
        System.out.println("trust store: -Djavax.net.ssl.trustStore=" + trustStore() + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12");
        s.acceptor.join();
    }

    void on(String path, Handler h) {
        exact.put(path, h);
    }

    void prefix(String path, Handler h) {
        prefixes.put(path + "/", h);
    }

    // ---------------------------------------------------------------- TLS

    private static Path[] tlsFiles() throws IOException {
        Path dir = Paths.get(System.getProperty("vv.stub.tlsDir", System.getProperty("java.io.tmpdir") + File.separator + "vv-stub-tls"));
        Files.createDirectories(dir);
        Path keyStore = dir.resolve("server.p12");
        Path trustStore = dir.resolve("truststore.p12");
        try (FileChannel ch = FileChannel.open(dir.resolve(".lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE)) {
            ch.lock(); // released when the channel closes; keeps two starting servers from making two certificates
            if (!Files.exists(keyStore)) {
                Files.deleteIfExists(trustStore);
                keytool("-genkeypair", "-alias", "vv-stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                        "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
            }
            if (!Files.exists(trustStore)) {
                Path cert = dir.resolve("server.crt");
                keytool("-exportcert", "-rfc", "-alias", "vv-stub", "-keystore", keyStore.toString(), "-storepass", PASSWORD,
                        "-file", cert.toString());
                keytool("-importcert", "-noprompt", "-alias", "vv-stub", "-file", cert.toString(),
                        "-keystore", trustStore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
            }
        }
        return new Path[]{keyStore, trustStore};
    }

    private static void keytool(String... args) throws IOException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(tlsFiles()[0])) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                open.add(c);
                pool.execute(() -> connection(c));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    /** One connection: HTTP/1.1 requests with keep-alive; bodies by Content-Length or chunked. */
    private void connection(Socket c) {
        try (Socket sock = c) {
            sock.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            while (true) {
                String line = readLine(in);
                while (line != null && line.isEmpty()) line = readLine(in);
                if (line == null) return;
                String[] parts = line.split(" ");
                Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.computeIfAbsent(h.substring(0, colon).trim(), k -> new ArrayList<>()).add(h.substring(colon + 1).trim());
                }
                if (parts.length != 3) {
                    write(out, status(400, env(1, "bad request line", null)), List.of(), false);
                    return;
                }
                if ("100-continue".equalsIgnoreCase(first(headers, "Expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body;
                if ("chunked".equalsIgnoreCase(first(headers, "Transfer-Encoding"))) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                        b.write(in.readNBytes(n));
                        readLine(in);
                    }
                    for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                        // trailers are ignored
                    }
                    body = b.toByteArray();
                } else {
                    String length = first(headers, "Content-Length");
                    body = length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
                }
                boolean keepAlive = parts[2].equals("HTTP/1.1") && !"close".equalsIgnoreCase(first(headers, "Connection"));
                List<String> setCookies = new ArrayList<>();
                Out o = serve(new Req(parts[0], parts[1], headers, body, sock.getLocalPort()), setCookies);
                write(out, o, setCookies, keepAlive);
                if (!keepAlive) return;
            }
        } catch (SocketException | javax.net.ssl.SSLException e) {
            // client went away or did not trust the certificate
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            open.remove(c);
        }
    }

    private static String first(Map<String, List<String>> headers, String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch = in.read(); ; ch = in.read()) {
            if (ch < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
            if (ch == '\n') break;
            if (ch != '\r') b.write(ch);
            if (b.size() > 65_536) throw new IOException("header line too long");
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static void write(OutputStream out, Out o, List<String> setCookies, boolean keepAlive) throws IOException {
        byte[] body = o.body != null ? o.body : Store.GSON.toJson(o.json).getBytes(StandardCharsets.UTF_8);
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(o.status).append(o.status < 300 ? " OK" : o.status < 500 ? " Client Error" : " Server Error").append("\r\n");
        h.append("Content-Type: ").append(o.type).append("\r\nContent-Length: ").append(body.length).append("\r\n");
        for (String c : setCookies) h.append("Set-Cookie: ").append(c).append("\r\n");
        h.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private Out serve(Req r, List<String> setCookies) {
        if (Boolean.getBoolean("vv.stub.log")) System.out.println("stub: " + r.method + " " + r.path + " " + r.params);
        try {
            synchronized (store) {
                r.session = store.session(r.cookie(SESSION_COOKIE));
                store.currency = store.currency(r.str("currency"));
                if (!r.session.id.equals(r.cookie(SESSION_COOKIE))) setCookies.add(SESSION_COOKIE + "=" + r.session.id + "; Path=/; HttpOnly");
                return route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return status(500, env(1, "server error: " + e, null));
        }
    }

    private Out route(Req r) throws Exception {
        Handler h = exact.get(r.path);
        if (h != null) return h.handle(r);
        String best = null;
        for (String p : prefixes.keySet()) {
            if (r.path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        if (best != null) {
            int skip = best.split("/").length;
            r.args = r.segments.subList(Math.min(skip, r.segments.size()), r.segments.size());
            return prefixes.get(best).handle(r);
        }
        return store.fallback(r);
    }

    // ---------------------------------------------------------------- responses

    static final class Out {
        int status = 200;
        String type = "application/json; charset=utf-8";
        Object json;
        byte[] body;
    }

    static Map<String, Object> env(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        m.put("error", 0);
        return m;
    }

    /** code 0 with data; data is never absent on success ({} when there is nothing to send). */
    static Out ok(Object data) {
        return json(env(0, "", data == null ? new LinkedHashMap<>() : data));
    }

    static Out fail(int code, String msg) {
        return json(env(code, msg, null));
    }

    static Out json(Object o) {
        Out out = new Out();
        out.json = o;
        return out;
    }

    static Out status(int status, Object o) {
        Out out = json(o);
        out.status = status;
        return out;
    }

    static Out bytes(String type, byte[] b) {
        Out out = new Out();
        out.type = type;
        out.body = b;
        return out;
    }

    static Out html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- requests

    /** One request: normalised path, merged parameters (query, form, JSON, multipart fields), files, session. */
    static final class Req {
        final String method;
        final String path;
        final List<String> segments;
        final String lang;
        final String host;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<byte[]>> files = new LinkedHashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        final Map<String, List<String>> headers;
        List<String> args = new ArrayList<>();
        Store.Session session;

        Req(String method, String target, Map<String, List<String>> headers, byte[] body, int localPort) {
            this.method = method.toUpperCase();
            this.headers = headers;
            String host0 = header("Host");
            host = host0 != null ? host0 : "localhost:" + localPort;
            if (target.matches("(?i)https?://.*")) target = target.replaceFirst("(?i)https?://[^/]*", ""); // absolute-form
            int q = target.indexOf('?');
            String rawPath = q < 0 ? target : target.substring(0, q);
            String rawQuery = q < 0 ? null : target.substring(q + 1);
            if (rawPath.indexOf('#') >= 0) rawPath = rawPath.substring(0, rawPath.indexOf('#'));
            // 1. collapse repeated '/', ignore a trailing '/', decode each segment on its own
            List<String> segs = new ArrayList<>();
            for (String s : rawPath.split("/")) {
                if (!s.isEmpty() && !s.equals(".")) segs.add(pct(s));
            }
            // 2. optional leading language segment
            String l = "";
            if (!segs.isEmpty() && segs.get(0).matches("[a-zA-Z]{2}")) l = segs.remove(0).toLowerCase();
            lang = l.isEmpty() ? "en" : l;
            // 3. c0 and c1 alike
            if (segs.size() > 2 && segs.get(0).equals("api") && segs.get(1).equals("v1") && segs.get(2).equals("c1")) segs.set(2, "c0");
            segments = segs;
            path = String.join("/", segs);
            parseQuery(rawQuery);
            String type = String.valueOf(header("Content-Type")).toLowerCase();
            if (body.length > 0) {
                if (type.startsWith("multipart/form-data")) parseMultipart(body, header("Content-Type"));
                else if (type.contains("json") || (body[0] == '{' && !type.contains("urlencoded"))) parseJson(new String(body, StandardCharsets.UTF_8));
                else parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        boolean post() {
            return method.equals("POST");
        }

        String cookie(String name) {
            List<String> all = headers.get("Cookie");
            if (all == null) return null;
            for (String header : all) {
                for (String c : header.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
                }
            }
            return null;
        }

        String header(String name) {
            return first(headers, name);
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int integer(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }

        int argInt(int i, int def) {
            try {
                return Integer.parseInt(arg(i));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private static String pct(String s) {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        }

        /** Query or form text; a key repeated within it (checkboxes) keeps every value, comma-joined; the body wins over the URL. */
        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) return;
            Map<String, String> here = new LinkedHashMap<>();
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                here.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
            }
            params.putAll(here);
        }

        private void parseJson(String s) {
            try {
                JsonElement e = new JsonParser().parse(s);
                if (!e.isJsonObject()) return;
                JsonObject o = e.getAsJsonObject();
                for (String k : o.keySet()) {
                    JsonElement v = o.get(k);
                    params.put(k, v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: leave the parameters as they are
            }
        }

        private void parseMultipart(byte[] body, String contentType) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                        String ct = "application/octet-stream";
                        for (String line : headers.split("\r\n")) {
                            if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                        }
                        fileTypes.put(name + "#" + (files.get(name).size() - 1), ct);
                    } else {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                for (String part : line.split(";")) {
                    String p = part.trim();
                    if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
