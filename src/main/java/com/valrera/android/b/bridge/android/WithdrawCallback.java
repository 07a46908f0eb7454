/*
 * Callback delivering a WithdrawResult, including whether the current page needs a refresh.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.gamemodule.WithdrawResult;

public interface WithdrawCallback {
    void onWithdrawResult(WithdrawResult result);
}
