/*
 * Each downloadApk call starts a new thread that runs download and then reports the result.
 * download checks the status, streams the body to path while hashing it, then checks the length
 * and the MD5. The aborted flag is shared by the caller's thread and the worker, and nothing
 * resets it, so one NetIm serves one download. Callbacks arrive on the worker thread.
 */
package com.valrera.android.a.utils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads the update APK on a worker thread. Progress is reported per chunk read; the result is
 * true only when the whole body arrived and its MD5 equals the expected one. After abort() the
 * download stops at its next chunk and nothing more is reported.
 */
public class NetIm {

    /**
     * volatile lets the worker see an abort() made on another thread without locking.
     */
    private volatile boolean aborted;

    public void downloadApk(final String path, final String url, final String md5, final NetCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = download(path, url, md5, callBack);
                // Checked again after download returns, so an abort during the final checks still
                // suppresses the result.
                if (!aborted) {
                    callBack.onResultCall(result);
                }
            }
        }).start();
    }

    private boolean download(String path, String url, String md5, NetCallBack callBack) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            // An abort before the response, or any status other than 200, gives false without
            // reading the body.
            if (aborted || con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no Content-Length; onProgress then receives -1 as
            // the total.
            long total = con.getContentLength();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            long size = 0;
            try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before writing, so the chunk read after an abort is dropped;
                    // try-with-resources closes both streams on this return.
                    if (aborted) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                    size += n;
                    callBack.onProgress(size, total);
                }
            }
            // Skipped when the total is unknown (-1). For example, 1000 bytes expected but 800
            // received gives false.
            if (total >= 0 && size != total) {
                return false;
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lower-case hex digits (0x0a gives "0a"), so the 16-byte
                // digest becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            // equalsIgnoreCase also accepts an upper-case expected value; a null md5 gives false.
            return hex.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            // Any failure becomes false: a bad URL, an I/O error, or an exception thrown from
            // onProgress.
            return false;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public void abort() {
        aborted = true;
    }

    public interface NetCallBack {
        void onResultCall(boolean result);

        void onProgress(long size, long totalSize);
    }
}
