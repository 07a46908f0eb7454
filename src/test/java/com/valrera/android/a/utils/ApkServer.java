/*
 * Serves one byte array over HTTP on loopback for download tests. Tests can change the public
 * volatile fields between or during requests: the status, the declared Content-Length, and a latch
 * that pauses the body after its first 8 KB. serve() counts each request, reads the body once, and
 * records in restWritten whether all writes succeeded.
 */
package com.valrera.android.a.utils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Test helper: an HTTP server on 127.0.0.1 that serves bytes the test made. */
public final class ApkServer {

    public volatile byte[] body;
    /**
     * Any status other than 200 is sent with no body and the exchange is closed at once.
     */
    public volatile int status = 200;
    /** Content-Length sent; body.length when negative. */
    public volatile long declared = -1;
    /** When set, the first 8 KB go out and the rest waits for it. */
    public volatile CountDownLatch hold;
    /** After serving: true when the rest was written, false when the client had gone. */
    public volatile Boolean restWritten;
    /**
     * Counts every request, including non-200 ones.
     */
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public ApkServer(byte[] body) throws IOException {
        this.body = body;
        // Port 0 lets the system pick a free port; url() reads the one actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        // The "/" context handles every path, so the file name in the URL is not checked.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/x.apk";
    }

    public void stop() {
        server.stop(0);
    }

    public static byte[] bytes(int size) {
        byte[] b = new byte[size];
        // Seeding with the size makes the same size give the same bytes on every run.
        new java.util.Random(size).nextBytes(b);
        return b;
    }

    public static String md5(byte[] b) throws Exception {
        // %032x zero-pads, so a digest with leading zero bytes still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }

    private void serve(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        // Reading the field once keeps a change made during the response from mixing two arrays.
        byte[] b = body;
        if (status != 200) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        // A declared length larger than the body, e.g. 200 000 for 100 000 bytes, leaves the
        // client with a short body.
        exchange.sendResponseHeaders(200, declared < 0 ? b.length : declared);
        OutputStream out = exchange.getResponseBody();
        try {
            int sent = hold == null ? b.length : 8192;
            out.write(b, 0, sent);
            out.flush();
            if (hold != null) {
                // The wait ends after 10 seconds even without a countdown; either way the rest is
                // then written.
                hold.await(10, TimeUnit.SECONDS);
                // For 100 000 bytes, after the first 8192 this writes 11 full chunks and a final
                // 1696.
                for (; sent < b.length; sent += 8192) {
                    out.write(b, sent, Math.min(8192, b.length - sent));
                    out.flush();
                }
            }
            restWritten = true;
            exchange.close();
        } catch (IOException | InterruptedException e) {
            restWritten = false;
        }
    }
}
