/*
 * Callback delivering a RedPacketConfigResult, whose code separates formal data from test data.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.mo.RedPacketConfigResult;

public interface RedPacketConfigCallback {
    void onRedPacketConfigGet(RedPacketConfigResult result);
}
