/*
 * Callback receiving the LocalRedTask produced by a red task report.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.mo.LocalRedTask;

public interface RedTaskReportCallback {
    void onRedTaskReportResult(LocalRedTask localRedTask);
}
