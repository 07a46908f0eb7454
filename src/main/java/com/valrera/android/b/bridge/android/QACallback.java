/*
 * Callback that hands over a list of QAData question groups.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.mo.QAData;

import java.util.List;

public interface QACallback {
    void getQAData(List<QAData> qaData);
}
