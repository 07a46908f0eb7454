/*
 * Callback delivering a WithdrawRecordList that holds the withdrawal history entries.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.mo.WithdrawRecordList;

public interface WithdrawRecordCallback {
    void onWithdrawRecordResult(WithdrawRecordList recordList);
}
