package com.valrera.android.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs request text (HttpRequestHelper.getSign): the lower-case hex MD5 of its UTF-8 bytes.
 */
public class Panda {

    public static String panda2(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
