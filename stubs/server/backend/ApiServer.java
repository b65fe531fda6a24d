// Stand-in for the app's backend API server, which can't be had here: a small HTTP server on
// loopback that answers the app's form-encoded POSTs (data/api/*.java) from its own data file
// (users and products, stubs/server/backend/data.json). Start it with
//   java -cp target/classes:target/test-classes backend.ApiServer [port] [data file]
// and point the app at the address it prints (system property confirme.api).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {

    public static final String DATA = "stubs/server/backend/data.json";

    private final HttpServer server;
    private final JsonObject data;
    /** Device-UUID to the login signed in on that device. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Device-UUID to the push tokens it subscribed, as osType:token, oldest first. */
    private final Map<String, List<String>> subscriptions = new ConcurrentHashMap<>();
    private volatile Map<String, String> lastScan;

    public ApiServer(int port, String dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", form(new Answer() {
            @Override public Reply answer(Map<String, String> fields, String device) {
                lastScan = fields;
                return product(fields.get("barcode"), fields.get("sncode"));
            }
        }));
        server.createContext("/login/", form(new Answer() {
            @Override public Reply answer(Map<String, String> fields, String device) {
                return login(fields, device);
            }
        }));
        server.createContext("/reset/", form(new Answer() {
            @Override public Reply answer(Map<String, String> fields, String device) {
                return user(fields.get("login")) != null ? Reply.OK : new Reply(404, "");
            }
        }));
        server.createContext("/logout/", form(new Answer() {
            @Override public Reply answer(Map<String, String> fields, String device) {
                return device != null && sessions.remove(device) != null ? Reply.OK : new Reply(401, "");
            }
        }));
        server.createContext("/subscribe/", form(new Answer() {
            @Override public Reply answer(Map<String, String> fields, String device) {
                if (device == null || isEmpty(fields.get("osType")) || isEmpty(fields.get("token"))) {
                    return new Reply(400, "");
                }
                subscriptions.computeIfAbsent(device, key -> new CopyOnWriteArrayList<>()).add(fields.get("osType") + ":" + fields.get("token"));
                return Reply.OK;
            }
        }));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The login signed in on a device, or null. */
    public String session(String device) {
        return sessions.get(device);
    }

    /** The osType:token subscriptions a device made, oldest first. */
    public List<String> subscriptions(String device) {
        return subscriptions.getOrDefault(device, Collections.<String>emptyList());
    }

    /** The fields of the last product request (barcode, sncode, lat, lon), or null. */
    public Map<String, String> lastScan() {
        return lastScan;
    }

    /**
     * A known EAN without a serial asks for the serial (1); with one of its serials it is the full
     * product (3), with another serial it is not original (0). A serial scanned before its EAN asks
     * to scan again (2); any other code is not in the database (404).
     */
    private Reply product(String barcode, String serial) {
        JsonObject product = find("products", "barcode", barcode);
        if (product == null) {
            for (JsonElement each : data.getAsJsonArray("products")) {
                if (hasSerial(each.getAsJsonObject(), barcode)) {
                    return json(status(new JsonObject(), barcode, 2));
                }
            }
            return new Reply(404, "");
        }
        if (isEmpty(serial)) {
            JsonObject asked = new JsonObject();
            asked.add("name", product.get("name"));
            return json(status(asked, barcode, 1));
        }
        if (!hasSerial(product, serial)) {
            return json(status(new JsonObject(), barcode, 0));
        }
        JsonObject full = new JsonObject();
        for (Map.Entry<String, JsonElement> field : product.entrySet()) {
            if (!field.getKey().equals("serials")) {
                full.add(field.getKey(), field.getValue());
            }
        }
        return json(status(full, barcode, 3));
    }

    private static boolean hasSerial(JsonObject product, String code) {
        for (JsonElement serial : product.getAsJsonArray("serials")) {
            if (serial.getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    private Reply login(Map<String, String> fields, String device) {
        String login;
        if (fields.containsKey("type")) {
            if (!"FACEBOOK".equals(fields.get("type")) || isEmpty(fields.get("token")) || isEmpty(fields.get("id"))) {
                return new Reply(401, "");
            }
            login = "facebook:" + fields.get("id");
        } else {
            JsonObject user = user(fields.get("login"));
            if (user == null || !user.get("pwdHash").getAsString().equalsIgnoreCase(String.valueOf(fields.get("pwdHash")))) {
                return new Reply(401, "");
            }
            login = fields.get("login");
        }
        if (device != null) {
            sessions.put(device, login);
        }
        return Reply.OK;
    }

    private JsonObject user(String login) {
        return find("users", "login", login);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement each : data.getAsJsonArray(table)) {
            JsonElement field = each.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject status(JsonObject product, String barcode, int status) {
        product.addProperty("barcode", barcode);
        product.addProperty("status", status);
        return product;
    }

    private static Reply json(JsonObject body) {
        return new Reply(200, body.toString());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static HttpHandler form(final Answer answer) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Reply reply = "POST".equals(exchange.getRequestMethod())
                        ? answer.answer(fields(read(exchange.getRequestBody())), exchange.getRequestHeaders().getFirst("Device-UUID"))
                        : new Reply(405, "");
                byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        };
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> fields(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private interface Answer {
        Reply answer(Map<String, String> fields, String device);
    }

    private static final class Reply {
        static final Reply OK = new Reply(200, "");
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DATA);
        System.out.println("Backend stand-in listening on " + server.url());
    }
}
