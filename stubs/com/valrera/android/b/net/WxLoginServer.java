// Stand-in for the login server's WeChat sign-in (login/Wxlogin), a sign-in service: see the class comment.
package com.valrera.android.b.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the login server's WeChat sign-in (POST login/Wxlogin), a sign-in service not
 * reachable here: an HTTP server on loopback that trades the posted code for tokens. A code works
 * once; an empty one is invalid; a blocked device (posted "oaid") is answered with code -1.
 */
public class WxLoginServer {
    private final HttpServer server;
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private final Set<String> blockedDevices = ConcurrentHashMap.newKeySet();
    private volatile JSONObject lastRequest;

    public WxLoginServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/login/Wxlogin", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void blockDevice(String oaid) {
        blockedDevices.add(oaid);
    }

    /** The body of the last sign-in request, or null. */
    public JSONObject getLastRequest() {
        return lastRequest;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            lastRequest = request;
            String code = request.optString("code");
            if (code.isEmpty()) {
                answer.put("errcode", 40029).put("errmsg", "invalid code");
            } else if (blockedDevices.contains(request.optString("oaid"))) {
                answer.put("code", -1).put("msg", "high risk");
            } else if (!usedCodes.add(code)) {
                answer.put("errcode", 40163).put("errmsg", "code been used");
            } else {
                answer.put("access_token", "AT_" + code).put("expires_in", 7200)
                        .put("refresh_token", "RT_" + code).put("openid", "OPENID_" + code)
                        .put("scope", "snsapi_userinfo").put("unionid", "UNIONID_" + code);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
