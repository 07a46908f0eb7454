/*
 * Stores string pairs in a private SharedPreferences file, encrypting both key and value with
 * AesUtils under the same fixed key string, so an entry is found only by encrypting the plain key
 * the same way. Every method needs XSBusi.context, which XSBusi.init sets.
 */
package com.valrera.android.b;

import android.app.Activity;
import android.content.SharedPreferences;

import com.valrera.android.a.utils.AesUtils;

public class Storage {
    private static final String GAME_STORAGE = "GAME_LOCAL_STORAGE";

    public static String getItem(String key) {
        SharedPreferences preferences = XSBusi.context.getSharedPreferences(GAME_STORAGE, Activity.MODE_PRIVATE);
        // The stored key is the encrypted form of key, so the plain key never appears in the file.
        return AesUtils.decrypt(preferences.getString(AesUtils.encrypt(key, "KEY_ABU"), ""), "KEY_ABU");
    }


    public static void setItem(String key, String value) {
        SharedPreferences preferences = XSBusi.context.getSharedPreferences(GAME_STORAGE, Activity.MODE_PRIVATE);
        // commit writes synchronously on the calling thread.
        preferences.edit().putString(AesUtils.encrypt(key, "KEY_ABU"), AesUtils.encrypt(value, "KEY_ABU")).commit();
    }

    public static void removeItem(String key) {
        SharedPreferences preferences = XSBusi.context.getSharedPreferences(GAME_STORAGE, Activity.MODE_PRIVATE);
        preferences.edit().remove(AesUtils.encrypt(key, "KEY_ABU")).commit();
    }

    public static void clear() {
        SharedPreferences preferences = XSBusi.context.getSharedPreferences(GAME_STORAGE, Activity.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }
}
