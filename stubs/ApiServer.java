/*
 * Stand-in for the app's backend (not available here): java stubs/ApiServer.java [port], default
 * 8089 as in config.json. Lists come from stubs/data, pictures are the app's drawables. It checks
 * what it is sent, keeps it in memory and logs each request; errors are the app's error JSON.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiServer {
    static final Path DATA = Paths.get("stubs/data");
    static final Map<String, String> passwords = new HashMap<>();
    static final Set<String> subscriptions = new HashSet<>();
    static final Set<String> cancelled = new HashSet<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("ApiServer on http://127.0.0.1:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            body = Files.readAllBytes(Paths.get("src/main/res/drawable", path.substring(5)));
            type = "image/png";
        } else {
            String reply = answer(path, q);
            System.out.println(path + " " + q + " -> " + reply);
            body = reply.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static synchronized String answer(String path, Map<String, String> q) throws IOException {
        String token = q.getOrDefault("access_token", "");
        switch (path) {
            case "/apps/list":
                return data("app_list.json");
            case "/apps/slides":
                return data("slides.json");
            case "/app/checkUpdate":
                return data("update.json");
            case "/user/setPwd":
                if (token.isEmpty() || token.equals("null")) return error(401, "Please log in first");
                if (q.getOrDefault("pwd", "").isEmpty()) return error(400, "The password is empty");
                if (!q.get("pwd").equals(q.get("password"))) return error(400, "The passwords differ");
                passwords.put(token, q.get("pwd"));
                return ok();
            case "/user/invite":
                if (!"commit_code".equals(q.get("a")) || q.getOrDefault("invite_code", "").isEmpty()) {
                    return error(400, "No invite code");
                }
                return ok();
            case "/user/logout":
                return ok();
            case "/user/cancel":
                if (token.isEmpty() || cancelled.contains(token)) return error(401, "Please log in first");
                cancelled.add(token);
                return ok();
            case "/subscribe":
                if (q.getOrDefault("id", "").isEmpty()) return error(400, "No site id");
                if ("create".equals(q.get("a"))) subscriptions.add(q.get("id"));
                else subscriptions.remove(q.get("id"));
                return "{\"id\":\"" + q.get("id") + "\",\"is_subscribe\":\"" + (subscriptions.contains(q.get("id")) ? 1 : 0) + "\"}";
            case "/statistics":
            case "/newsfeed/click":
                return ok();
            default:
                return error(404, "No such API: " + path);
        }
    }

    static String data(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }

    static String ok() {
        return "{\"ok\":1}";
    }

    static String error(int code, String text) {
        return "{\"ErrorCode\":" + code + ",\"ErrorText\":\"" + text.replace("\"", "'") + "\"}";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
