/*
 * Stand-in for the app's own server (bbs app API, mall mobile API, store API, H5 pages), which can't be had here.
 * A local HTTP server on 127.0.0.1 that answers each route from a data folder named by the run: one JSON document
 * per route, the input of that run. It makes up no answers: a route with no document gets HTTP 404. Every request is
 * recorded (method, path, query, form and multipart fields) so a run can read what the app sent. A test can hold the
 * answers back until it releases them, as a slow network would.
 *
 * Document of a route: <data folder>/<path>.json, or <data folder>/<path>@<action>.json when the request carries an
 * `action` or `act` parameter (in the query or the form). Example: GET /app/init/config -> app/init/config.json;
 * POST /mobile/index.php?act=member_buy -> mobile/index.php@member_buy.json.
 */
package com.norvetra.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class StandInServer implements AutoCloseable {

    /** The system property that the app's AppConstants reads its base URL from. */
    public static final String URL_PROPERTY = "lanviria.server";

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> fields;

        Request(String method, String path, Map<String, String> query, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.fields = fields;
        }

        /** A parameter from the query or the body. */
        public String param(String name) {
            return query.containsKey(name) ? query.get(name) : fields.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + fields;
        }
    }

    private final File dataFolder;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile CountDownLatch held = new CountDownLatch(0);

    public StandInServer(File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and points the app at it. */
    public static StandInServer start(File dataFolder) throws IOException {
        StandInServer server = new StandInServer(dataFolder);
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The recorded requests whose path ends with the given route. */
    public List<Request> requests(String route) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests()) {
            if (request.path.endsWith(route)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Keeps the answers back from now on until {@link #release()}, as a slow network would; a held request is recorded. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    /** Sends the answers kept back, and the later ones at once. */
    public void release() {
        held.countDown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        if (type != null && type.startsWith("multipart/")) {
            fields = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            fields = parseForm(new String(body, StandardCharsets.UTF_8));
        }
        Request request = new Request(exchange.getRequestMethod(), path, query, fields);
        requests.add(request);
        try {
            held.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        String action = request.param("action") != null ? request.param("action") : request.param("act");
        String name = path.replaceAll("^/+|/+$", "") + (action != null ? "@" + action : "") + ".json";
        File document = new File(dataFolder, name);
        byte[] answer;
        int status;
        if (document.isFile()) {
            answer = Files.readAllBytes(document.toPath());
            status = 200;
        } else {
            answer = ("no document " + name).getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** Text parts by name; a file part is recorded as its file name. */
    private static Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> map = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            String file = attribute(headers, "filename");
            String value = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            map.put(name, file != null ? file : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
