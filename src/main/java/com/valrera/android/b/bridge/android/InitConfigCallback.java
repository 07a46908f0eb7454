/*
 * Callback that hands a parsed InitConfig response to its listener.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.mo.InitConfig;

public interface InitConfigCallback {
    void onInitConfigResult(InitConfig initConfig);
}
