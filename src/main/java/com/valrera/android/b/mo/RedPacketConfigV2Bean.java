/*
 * Nests the reward configuration groups: Reward5Cfg, a Reward1 list, ChaiCfg, two task reward
 * arrays, the doublevalue array and AntiConfig.
 */
package com.valrera.android.b.mo;

import java.util.List;

public class RedPacketConfigV2Bean {
    public int playTime;  //体验模式秒
    public Reward5Cfg reward5Cfg;
    public List<Reward1> reward1Cfg;
    public ChaiCfg chaiCfg;
    public float[] achiveTaskReward;
    public float[] dailyTaskReward;
    public int[] doublevalue;
    public int fullvideo;
    public AntiConfig antiConfig;
}
