/*
 * Runs a local HTTP server on a free port and, by reflection, points the app's static
 * ConfigureUtils host at it, so an instance must be created before the app reads that host. handle
 * records every request URI, then answers from per-path replies set with reply, using {"ok":1}
 * when none is set. query reads the recorded requests back. The static helpers edit config
 * modules, run the main looper, tap views and look up text in a view tree.
 */
package com.zenbefen.android.factory;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenbefen.android.factory.util.ConfigureUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * A server on this machine that the configured host points at during a test: a path answers its
 * reply ("500" is that status; {"ok":1} by default); requests are kept. And the tests' helpers.
 */
public class TestServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final String host;

    public TestServer() throws Exception {
        // Port 0 asks the system for any free port; the real port is read back for host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The static field is set with a null receiver, so it stays pointed here for the whole JVM
        // until another instance replaces it.
        config("host").set(null, host);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The full URI, query included, is stored; query() depends on that.
        requests.add(exchange.getRequestURI().toString());
        // Replies are looked up by path alone, so every query string on a path gets the same
        // answer.
        String reply = replies.get(exchange.getRequestURI().getPath());
        byte[] body = (reply == null ? "{\"ok\":1}" : reply).getBytes("UTF-8");
        // reply("/x", "500") makes /x answer status 500, and the body is the text "500" itself.
        exchange.sendResponseHeaders("500".equals(reply) ? 500 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public TestServer reply(String path, String body) {
        replies.put(path, body);
        return this;
    }

    /** The decoded query of the last request to this path; null when none came. */
    public Map<String, String> query(String path) throws Exception {
        Map<String, String> query = null;
        for (String request : requests) {
            // The path must start with "/" as the URI does. A later match replaces the earlier
            // map, so the last request wins, and a request without a query never matches.
            if (request.startsWith(path + "?")) {
                query = new HashMap<>();
                for (String pair : request.substring(path.length() + 1).split("&")) {
                    String[] kv = pair.split("=", 2);
                    // "a=1&b" gives {a=1, b=""}; only values are URL-decoded, not keys.
                    query.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        return query;
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets a module of config.json (its JSON text) for this test. */
    @SuppressWarnings("unchecked")
    public static void module(String sign, String json) throws Exception {
        ((Map<String, String>) config("modules_map").get(null)).put(sign, json);
    }

    private static Field config(String name) throws Exception {
        Field field = ConfigureUtils.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Twenty-five rounds of idling with 20 ms sleeps, about half a second, let work on other
     * threads post back to the main looper between rounds.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void tap(View view) throws InterruptedException {
        // Moves the main looper's clock forward one second and runs anything due, so the click
        // comes after earlier delayed tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects text depth-first. Only the view's own visibility is checked, and descent stops
        // at any non-VISIBLE group.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static View withText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches a case-insensitive substring. The first match in traversal
        // order is returned, and no match throws IndexOutOfBoundsException.
        return found.get(0);
    }
}
