/*
 * Callback delivering the WithdrawConfigBean that lists the available withdrawal options.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.mo.WithdrawConfigBean;

public interface WithdrawConfigCallback {
    void onWithdrawConfigGet(WithdrawConfigBean config);
}
