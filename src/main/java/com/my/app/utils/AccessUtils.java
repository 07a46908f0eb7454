package com.my.app.utils;

import com.valvavo.android.answer.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the data files shipped in the app's assets.
 */
public class AccessUtils {

    /**
     * The text of an asset file, read as UTF-8; "" when the file cannot be read.
     */
    public static String openFile(String fileName) {
        try (InputStream in = AppApplication.getIns().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
