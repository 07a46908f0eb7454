/*
 * Callback that delivers a LuckDrawResult when a draw completes; its code tells success from
 * failure.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.gamemodule.LuckDrawResult;

public interface LuckDrawCallback {
    void onLuckDrawComplete(LuckDrawResult result);
}
