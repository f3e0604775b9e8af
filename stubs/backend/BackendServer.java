// Stand-in for the app's backend server, which is not available here: serves Backend over HTTP on this
// machine only (localhost), with the paths of Network/ApiService. App-level outcomes go as HTTP 200 with
// the "status code" in the body; a refused token or a missing record goes as an HTTP error.
// Run by itself: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dexec.args=PORT]
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final int DEFAULT_PORT = 8017;
    public static final String SEED = "stubs/backend/seed.json";

    private static final Pattern USER_PATH = Pattern.compile(
            "/(notification/(today|yesterday|all|date_wise)/list|auth/user/details|devices/complain/list)/([^/]+)/?");
    private static final Pattern GRAPH_PATH = Pattern.compile("/devices/data/(\\d+)/?");

    private final Backend backend;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Starts serving on localhost; port 0 takes a free one. */
    public BackendServer(int port) throws IOException {
        backend = new Backend(Paths.get(SEED));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in listening at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public Backend backend() {
        return backend;
    }

    /** Each request received, as its method and path: "POST /auth/login/". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        int code = 200;
        Object reply;
        try {
            reply = route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        } catch (Backend.HttpError e) {
            code = e.code;
            reply = Backend.envelope(e.code, e.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            reply = Backend.envelope(400, "Bad request: " + e);
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange exchange, String method, String path) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher userPath = USER_PATH.matcher(path);
        Matcher graphPath = GRAPH_PATH.matcher(path);
        if (method.equals("GET") && userPath.matches()) {
            Backend.User user = backend.authorize(auth);
            String userId = userPath.group(3);
            if (userPath.group(2) != null) {
                return backend.notifications(user, userId, userPath.group(2));
            }
            return path.startsWith("/auth") ? backend.profile(user, userId) : backend.complaintList(user, userId);
        }
        if (method.equals("POST") && userPath.matches() && path.startsWith("/auth/user/details")) {
            return backend.updateProfile(backend.authorize(auth), userPath.group(3), json(raw));
        }
        if (method.equals("GET") && graphPath.matches()) {
            String query = exchange.getRequestURI().getQuery();
            String type = query != null && query.startsWith("type=") ? query.substring(5) : "";
            return backend.graph(backend.authorize(auth), Integer.parseInt(graphPath.group(1)), type);
        }
        if (method.equals("GET") && path.equals("/devices/complain/category/")) {
            return backend.complaintCategories(backend.authorize(auth));
        }
        if (!method.equals("POST")) {
            throw new Backend.HttpError(404, "No such path");
        }
        switch (path) {
            case "/auth/login/": return backend.login(json(raw));
            case "/auth/refresh_token/": return backend.refreshToken(form(raw).getOrDefault("token", ""));
            case "/auth/registration/": return backend.register(json(raw));
            case "/auth/user/existing/check/": return backend.existingUser(json(raw));
            case "/auth/user/otp/send/": return backend.sendOtp(json(raw));
            case "/auth/user/otp/verify/": return backend.verifyOtp(json(raw));
            case "/auth/user/forgot/password/": return backend.forgotPassword(json(raw));
            case "/auth/user/reset/password/": return backend.resetPassword(json(raw));
            case "/devices/weather/report/": return backend.weather(json(raw));
            case "/auth/user/password/change/": return backend.changePassword(backend.authorize(auth), json(raw));
            case "/auth/user/fcm/token/update/": return backend.updateFcmToken(backend.authorize(auth), json(raw));
            case "/devices/data/with/assets/": return backend.ponds(backend.authorize(auth), json(raw));
            case "/devices/camera/list/with/assets/": return backend.cameras(backend.authorize(auth), json(raw));
            case "/devices/machine/list/": return backend.machines(backend.authorize(auth), json(raw));
            case "/devices/machine/control/": return backend.controlMachine(backend.authorize(auth), json(raw));
            case "/notification/history/": return backend.notificationHistory(backend.authorize(auth), json(raw));
            case "/devices/complain/submit/": return submitComplaint(backend.authorize(auth), contentType, raw);
            default: throw new Backend.HttpError(404, "No such path");
        }
    }

    /** Multipart form: the text parts are the complaint's fields, the file part its photo. */
    private Object submitComplaint(Backend.User user, String contentType, byte[] raw) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        Map<String, String> fields = new HashMap<>();
        String imageName = null;
        // ISO-8859-1 keeps one char per byte, so part offsets stay byte offsets.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                imageName = file.group(1);
            } else {
                String value = part.substring(split + 4, part.length() - 2);
                fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return backend.submitComplaint(user, fields, imageName);
    }

    private static JsonObject json(byte[] raw) {
        return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> form(byte[] raw) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
