package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the app's endpoints (api/v1/&lt;id&gt;, named in Constants) in the app's envelope,
 * {"code":"1","msg":"…","data":…} on success and another numeric code with a readable msg on
 * failure. It reads multipart-form POST fields and GET query parameters; the user-token header
 * names the user. Its state lives in memory, loaded at start from a JSON data file.
 * <p>
 * Settings (system properties): server.port (default 8080; 0 picks a free port) and server.data
 * (default stubs/server/example-data.json). Started on its own by {@link #main}, or in-process by
 * {@link #start}.
 */
public class ApiServer {
    public static final String DEFAULT_DATA = "stubs/server/example-data.json";

    /** One endpoint: reads the request and the state, and returns the envelope's data. */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /** A failure answered with its code and readable msg. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The fields of one request: form fields and query parameters, uploaded files, the token. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String token;
        public String msg = "操作成功";

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The named field, refused with a readable msg when it is empty. */
        public String require(String name, String label) throws ApiError {
            String value = get(name).trim();
            if (value.isEmpty()) {
                throw new ApiError(0, "请输入" + label);
            }
            return value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** The state; replaced whole when a data file is loaded again. */
    public JsonObject data;
    /** Requests taken and not yet answered. */
    public final AtomicInteger pending = new AtomicInteger();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    HttpServer http;

    public ApiServer(JsonObject data) {
        this.data = data;
    }

    /** Answers path (a Constants name's value, "api/v1/&lt;id&gt;") with endpoint. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put("/" + path, endpoint);
    }

    /** The named list of the state, created empty when the data file has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first object of list whose key holds value (compared as text), or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && !item.get(key).isJsonNull() && item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** One more than the largest key of list. */
    public static int nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement element : list) {
            max = Math.max(max, element.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    /** The user that the request's token names; -201 (not logged in) when there is none. */
    public JsonObject user(Request request) throws ApiError {
        JsonObject user = request.token == null || request.token.isEmpty() ? null
                : find(list("users"), "user_token", request.token);
        if (user == null) {
            throw new ApiError(-201, "请先登录");
        }
        return user;
    }

    public static JsonObject load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Loads the data file, registers the endpoints and listens on 127.0.0.1:port. */
    public static ApiServer start(int port, File dataFile) throws IOException {
        ApiServer server = new ApiServer(load(dataFile));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        Accounts.register(server);
        Addresses.register(server);
        Articles.register(server);
        Carts.register(server);
        Collects.register(server);
        Columns.register(server);
        Comments.register(server);
        Feedback.register(server);
        Goods.register(server);
        Messages.register(server);
        Orders.register(server);
        Ranks.register(server);
        Signs.register(server);
        Stars.register(server);
        Tasks.register(server);
        Uploads.register(server);
        Videos.register(server);
        Vip.register(server);
        server.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.http.start();
        return server;
    }

    /** The base that Constants.API_HOST takes (system property api.host) to reach this server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        pending.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            pending.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            Request request = parse(exchange);
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                throw new ApiError(-404, "接口不存在");
            }
            Object result;
            synchronized (this) {
                result = endpoint.handle(request);
            }
            envelope.addProperty("code", "1");
            envelope.addProperty("msg", request.msg);
            envelope.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (ApiError e) {
            envelope.addProperty("code", String.valueOf(e.code));
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", "0");
            envelope.addProperty("msg", "服务器错误：" + e);
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.token = exchange.getRequestHeaders().getFirst("user-token");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
        return request;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /** Splits a multipart/form-data body into its fields, and its files by field name. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                request.files.put(name + "#" + request.files.size(), content);
            } else if (name != null) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("server.port", "8080"));
        ApiServer server = start(port, new File(System.getProperty("server.data", DEFAULT_DATA)));
        System.out.println("Server stand-in listening at " + server.url());
    }
}
