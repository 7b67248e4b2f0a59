package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the clinician app's backend server (the rr_clinician API and its /more/ and
 * nourishly_groups/ paths), which cannot be had. It answers on 127.0.0.1 with the JSON shapes the
 * app's jsonmapped classes read, keeps every account, patient, log, comment, message, group and
 * setting in memory ({@link State}) and works out each answer from the request and that state.
 * SAHTTPRequest's rules hold: "success" on success, "error" with "error_message" on a refused
 * request, "auth_failed" when the credentials do not match.
 */
public final class BackendServer {

    static final ObjectMapper JSON = new ObjectMapper();

    /** One handler per path, filled by the route groups. */
    interface Route {
        ObjectNode answer(Call call) throws Exception;
    }

    /** Ends a request with "error"/"error_message", plus any extra fields the app reads. */
    static final class Refused extends RuntimeException {
        final ObjectNode answer = JSON.createObjectNode();

        Refused(String message) {
            super(message);
            answer.put("error", true);
            answer.put("error_message", message);
        }

        Refused with(String key, Object value) {
            answer.putPOJO(key, value);
            return this;
        }
    }

    /** Ends a request with "auth_failed". */
    static final class AuthFailed extends RuntimeException {
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer sServer;

    static {
        AccountRoutes.register(ROUTES);
        PatientRoutes.register(ROUTES);
        CareRoutes.register(ROUTES);
        TeamRoutes.register(ROUTES);
        WebPages.register(ROUTES);
    }

    private BackendServer() {
    }

    /**
     * Starts the server once per process on a free port of 127.0.0.1 and returns its base URL,
     * e.g. "http://127.0.0.1:41234"; later calls return the same URL.
     */
    public static synchronized String start() throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            sServer.createContext("/", BackendServer::handle);
            sServer.start();
        }
        return "http://127.0.0.1:" + sServer.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    /** The in-memory state, for the patient-side stand-ins that tests and the launcher use. */
    public static State state() {
        return State.get();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in backend listening on " + start());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Object answer;
        try {
            Call call = new Call(path, parseBody(body, contentType));
            addQuery(call.body, exchange.getRequestURI().getRawQuery());
            call.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String name = path.startsWith("/rr_clinician/") ? path.substring("/rr_clinician/".length())
                    : path.startsWith("/") ? path.substring(1) : path;
            if (name.startsWith("more/")) {
                name = "/" + name;
            }
            Route route = ROUTES.get(name);
            if (route == null && name.contains("/")) {
                route = ROUTES.get(name.substring(0, name.lastIndexOf('/') + 1) + "*");
            }
            if (route == null) {
                reply(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (State.get()) {
                ObjectNode result = route.answer(call);
                if (call.rawBody != null) {
                    reply(exchange, 200, call.rawType, call.rawBody);
                    return;
                }
                if (!result.has("error") && !result.has("auth_failed")) {
                    result.put("success", true);
                }
                answer = result;
            }
        } catch (AuthFailed e) {
            ObjectNode failed = JSON.createObjectNode();
            failed.put("auth_failed", true);
            answer = failed;
        } catch (Refused e) {
            answer = e.answer;
        } catch (Exception e) {
            e.printStackTrace();
            ObjectNode failed = JSON.createObjectNode();
            failed.put("error", true);
            failed.put("error_message", "Server error: " + e);
            answer = failed;
        }
        reply(exchange, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(answer));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * JSON bodies come from SAHTTPRequest and the sync; uploads are multipart forms whose text
     * fields become string fields and whose file part is kept as bytes under "uploaded".
     */
    private static ObjectNode parseBody(byte[] body, String contentType) throws IOException {
        ObjectNode node = JSON.createObjectNode();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    node.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                    node.put(name + "_file_name", headers.replaceAll("(?s).*?filename=\"([^\"]*)\".*", "$1"));
                } else {
                    node.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    node.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        } else if (body.length > 0) {
            JsonNode parsed = JSON.readTree(body);
            if (parsed instanceof ObjectNode) {
                node = (ObjectNode) parsed;
            }
        }
        return node;
    }

    /** The query of a page's address (a browser's GET) gives the fields the body lacks. */
    private static void addQuery(ObjectNode body, String query) throws IOException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], "UTF-8");
            if (!body.has(key)) {
                body.put(key, kv.length == 2 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
    }

    /** One request: its body, the signed-in account once resolved, and answer helpers. */
    static final class Call {
        final String path;
        final ObjectNode body;
        /** The base URL the app called, for links back to this server. */
        String base;
        private State.Account account;
        byte[] rawBody;
        String rawType;

        Call(String path, ObjectNode body) {
            this.path = path;
            this.body = body;
        }

        State state() {
            return State.get();
        }

        /** The account named by email and proven by session key, long-lived secret or password. */
        State.Account account() {
            if (account == null) {
                account = state().authenticate(body);
                if (account == null) {
                    throw new AuthFailed();
                }
            }
            return account;
        }

        /** A patient linked to the caller, from "patient_id" or the given key. */
        State.Patient patient() {
            return patient("patient_id");
        }

        State.Patient patient(String key) {
            State.Patient patient = state().patients.get(integer(key, -1));
            if (patient == null || !patient.clinicianIds.contains(account().id)) {
                throw new Refused("No such patient");
            }
            return patient;
        }

        boolean has(String key) {
            return present(body, key);
        }

        String text(String key) {
            JsonNode n = body.get(key);
            return n == null || n.isNull() ? null : n.asText();
        }

        String text(String key, String fallback) {
            String value = text(key);
            return value == null ? fallback : value;
        }

        int integer(String key, int fallback) {
            JsonNode n = body.get(key);
            return n == null || n.isNull() ? fallback : n.asInt(fallback);
        }

        boolean flag(String key) {
            JsonNode n = body.get(key);
            return n != null && (n.asBoolean() || "1".equals(n.asText()) || "y".equals(n.asText()));
        }

        /** A field the app always sends; a request without it is refused. */
        JsonNode node(String key) {
            JsonNode n = body.get(key);
            if (n == null) {
                throw new Refused("Missing field " + key);
            }
            return n;
        }

        /** Answers the request with raw bytes (file downloads) instead of JSON. */
        ObjectNode bytes(byte[] data, String type) {
            rawBody = data;
            rawType = type;
            return JSON.createObjectNode();
        }
    }

    static ObjectNode obj() {
        return JSON.createObjectNode();
    }

    static ArrayNode arr() {
        return JSON.createArrayNode();
    }

    /** A copy of the node's fields; nested nodes are shared. */
    static ObjectNode copy(ObjectNode node) {
        ObjectNode copy = obj();
        copy.putAll(node);
        return copy;
    }

    static boolean present(JsonNode node, String key) {
        return node.get(key) != null && !node.get(key).isNull();
    }

    static String text(JsonNode node, String key, String fallback) {
        return present(node, key) ? node.get(key).asText() : fallback;
    }

    static ArrayNode arrOf(JsonNode... items) {
        ArrayNode list = arr();
        for (JsonNode item : items) {
            list.add(item);
        }
        return list;
    }

    /** An answer holding one key. */
    static ObjectNode answer(String key, JsonNode value) {
        ObjectNode node = obj();
        node.put(key, value);
        return node;
    }
}
