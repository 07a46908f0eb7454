/*
 * Callback through which a caller receives an AnswerReward40Result once it is ready.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.mo.AnswerReward40Result;

public interface AnswerReward40Callback {
    void getAnswerReward(AnswerReward40Result result);
}
