/*
 * Callback that receives a LocalRedTask through its single method, onRedTaskPop.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.mo.LocalRedTask;

public interface RedTaskPopCallback {
    void onRedTaskPop(LocalRedTask localRedTask);
}
