package com.talmetec.flurry.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The one HTTP helper: blocking calls for worker threads, and reports sent on a worker thread. */
public class Util {
    /** A reply: the HTTP status code (-1 when no reply came) and the body ("" when none). */
    public static class Response {
        public final int code;
        public final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    /** GET url, with params ("a=1&b=2") as its query when not empty; "" on any failure. */
    public static String doGet(String url, String params) {
        // params is appended as given, with no encoding.
        return request("GET", params == null || params.isEmpty() ? url : url + "?" + params, null).body;
    }

    /** POST body to url; "" on any failure. */
    public static String doPost(String url, String body) {
        return request("POST", url, body).body;
    }

    /** POSTs body to url on a new worker thread; the reply and any failure are dropped. */
    public static void sendAsync(final String url, final String body) {
        // Each call starts its own thread; there is no pool or queue.
        new Thread(new Runnable() {
            public void run() {
                request("POST", url, body);
            }
        }).start();
    }

    /**
     * Blocks for up to 5 s to connect and 5 s per read. It never throws: any exception gives code
     * -1 and body "".
     */
    public static Response request(String method, String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // A null body sends no body and no Content-Type, while "" sends an empty JSON body.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // For status 400 and up the error stream is read; it can be null, and the body is then
            // "".
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new Response(code, bytes.toString("UTF-8"));
        } catch (Exception e) {
            Log.w("Util", method + " " + url + " failed: " + e);
            return new Response(-1, "");
        } finally {
            // Runs on every path, failures included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
