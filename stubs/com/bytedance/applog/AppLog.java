package com.bytedance.applog;

import java.util.UUID;

/**
 * Stand-in for the bytedance AppLog analytics SDK (not served): only the two ids the app reads.
 * No analytics server registers this device here, so each id is made once per process.
 */
public class AppLog {
    private static final String DID = UUID.randomUUID().toString();
    private static final String IID = UUID.randomUUID().toString();

    public static String getDid() {
        return DID;
    }

    public static String getIid() {
        return IID;
    }
}
