/*
 * Callback delivering a RedPacketRewardResult; its code field separates success from each failure
 * reason.
 */
package com.valrera.android.b.bridge.android;

import com.valrera.android.b.gamemodule.RedPacketRewardResult;

public interface RewardCallback {
    void onRedPacketReward(RedPacketRewardResult result);
}
