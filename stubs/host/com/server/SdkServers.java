package com.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDKs' servers (*.sdkhost.example, which stubs/host/hosts points at 127.0.0.1):
 * records each request and answers {"status":1,"data":...}; a country lookup gets the country it
 * was started with, every other request "".
 */
public final class SdkServers {
    private static HttpServer server;
    private static String country;
    private static final List<String> requests = new ArrayList<>();

    /** Starts the servers on port 80 (once; a second start only changes the country). */
    public static synchronized void start(String countryCode) throws IOException {
        country = countryCode;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", SdkServers::answer);
        server.start();
    }

    /** Stops outside the lock: stopping waits for a request in flight, whose answer takes the lock. */
    public static void stop() {
        HttpServer running;
        synchronized (SdkServers.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
        synchronized (SdkServers.class) {
            requests.clear();
        }
    }

    /** Each request so far, as "METHOD http://host/path?query body". */
    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Waits up to five seconds for a request whose line contains the text; null if none came. */
    public static String await(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String request : requests()) {
                if (request.contains(text)) {
                    return request;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI();
        String data;
        synchronized (SdkServers.class) {
            requests.add(exchange.getRequestMethod() + " " + url + (body.isEmpty() ? "" : " " + body));
            data = url.contains("country") ? country : "";
        }
        byte[] reply = ("{\"status\":1,\"data\":\"" + data + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
