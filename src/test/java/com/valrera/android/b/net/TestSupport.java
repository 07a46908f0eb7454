package com.valrera.android.b.net;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Test-only helpers. route() sends the app's http(s) requests for a host to a port on loopback
 * (plain http) through a URL stream handler factory set once per JVM; routes are system
 * properties so every Robolectric sandbox sees the same ones. Other hosts go out unchanged.
 */
public final class TestSupport {
    private static final String PREFIX = "test.loopback.route.";

    public static void route(String host, int port) throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperty(PREFIX) == null) {
                URL http = new URL("http://localhost/");
                URL https = new URL("https://localhost/");
                URL.setURLStreamHandlerFactory(protocol -> {
                    URL base = "http".equals(protocol) ? http : "https".equals(protocol) ? https : null;
                    return base == null ? null : new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL u) throws IOException {
                            String to = System.getProperty(PREFIX + u.getHost());
                            // A context URL of the same protocol lends its default handler.
                            return (to == null ? new URL(base, u.toString())
                                    : new URL(http, "http://127.0.0.1:" + to + u.getFile())).openConnection();
                        }
                    };
                });
                System.setProperty(PREFIX, "installed");
            }
        }
        System.setProperty(PREFIX + host, String.valueOf(port));
    }

    public static void unroute(String host) {
        System.clearProperty(PREFIX + host);
    }
}
