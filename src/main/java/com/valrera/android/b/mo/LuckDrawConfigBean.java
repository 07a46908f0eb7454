/*
 * Groups the draw rate settings with the list of possible rewards.
 */
package com.valrera.android.b.mo;

import java.util.List;

public class LuckDrawConfigBean {
    public RewardLuckDrawCfg rewardLuckDrawCfg;
    public List<LuckDrawReward> rewards;
}
