/*
 * Callback with a single no-argument method, finish, called to signal completion.
 */
package com.valrera.android.b.bridge.android;

public interface GDTPopCallback {
    void finish();
}
