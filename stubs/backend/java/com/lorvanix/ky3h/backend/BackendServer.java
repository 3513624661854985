// Backend replacement for the servers the app calls by host (api.example, healthapp.example, ...):
// answers on port 80 (http) and 443 (https, with the certificate the build makes) of the address
// the build's hosts file maps those hosts to (system property backend.address, default 127.0.0.1).
// Run alone: see README ("backend" command); tests start it through com.lorvanix.ky3h.testsupport.
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    public static final String ADDRESS_PROPERTY = "backend.address";
    public static final String KEYSTORE_PROPERTY = "backend.keystore";
    public static final String KEYSTORE_PASSWORD = "changeit";

    private static BackendServer running;

    private final BackendState state = new BackendState();
    private final Routes routes = new Routes(state);
    private final ExecutorService executor;
    private HttpServer http;
    private HttpsServer https;

    private BackendServer() {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        for (BackendPart part : Parts.all()) {
            part.register(routes);
        }
    }

    /** Starts the server once (later calls return the running one). */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            BackendServer server = new BackendServer();
            server.listen(System.getProperty(ADDRESS_PROPERTY, "127.0.0.1"),
                    System.getProperty(KEYSTORE_PROPERTY));
            running = server;
            Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stopRunning));
        }
        return running;
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.http.stop(0);
            if (running.https != null) {
                running.https.stop(0);
            }
            running.executor.shutdownNow();
            running = null;
        }
    }

    public BackendState state() {
        return state;
    }

    private void listen(String address, String keystore) throws Exception {
        InetAddress addr = InetAddress.getByName(address);
        http = HttpServer.create(new InetSocketAddress(addr, 80), 50);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        if (keystore != null) {
            https = HttpsServer.create(new InetSocketAddress(addr, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            https.createContext("/", this::handle);
            https.setExecutor(executor);
            https.start();
        }
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "";
            }
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
            String path = ex.getRequestURI().getPath();
            Endpoint endpoint = routes.find(host, path);
            if (endpoint == null) {
                reply = Reply.notFound(host + path);
            } else {
                Map<String, String> params = Request.newParams();
                Map<String, byte[]> files = new HashMap<>();
                parseQuery(ex.getRequestURI().getRawQuery(), params);
                byte[] body = readAll(ex.getRequestBody());
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("multipart/form-data")) {
                    Multipart.parse(body, contentType, params, files);
                } else if (contentType != null && contentType.startsWith("application/json") && body.length > 0
                        && body[0] == '{') {
                    // a JSON object body (the video-doctor SDK's): its top-level fields as parameters
                    JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                    for (String key : json.keySet()) {
                        params.putIfAbsent(key, json.getString(key));
                    }
                } else if (body.length > 0) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), params);
                }
                Request req = new Request(ex.getRequestMethod(), host, path, params, files,
                        parseCookies(ex.getRequestHeaders().get("Cookie")), ex.getRequestHeaders(), state);
                try {
                    reply = endpoint.handle(req);
                } catch (ReplyException e) {
                    reply = e.reply;
                }
            }
        } catch (Exception e) {
            reply = Reply.bytes(500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (reply.httpStatus == 0) {
            ex.close();
            return;
        }
        for (Map.Entry<String, String> c : reply.cookies.entrySet()) {
            ex.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.httpStatus, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // a repeated field (HcyHttpClient adds "token" twice) keeps its first value
            into.putIfAbsent(key, value);
        }
    }

    private static Map<String, String> parseCookies(List<String> headers) {
        Map<String, String> cookies = new HashMap<>();
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        cookies.putIfAbsent(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
        }
        return cookies;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend listening on " + System.getProperty(ADDRESS_PROPERTY, "127.0.0.1")
                + " ports 80" + (System.getProperty(KEYSTORE_PROPERTY) != null ? " and 443" : ""));
        Thread.currentThread().join();
    }
}
