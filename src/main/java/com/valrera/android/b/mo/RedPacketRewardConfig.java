/*
 * Describes one red-packet reward step: value is read according to type, and the boolean flags
 * control extra rewards and display modes. Each instance gets a fresh random UUID as configId when
 * it is created, so two configs with identical fields still differ by id.
 */
package com.valrera.android.b.mo;

import java.util.UUID;

public class RedPacketRewardConfig {
    //来源 1红包版本改版
    public int source;
    public float value;//什么东西的值 根据type判断 1是红包金额 2是红包金额或奖励值 3是红包金额或奖励值
    public int type;//1是红包 2是奖励
    public int index;//比如是interval1里面的第1个 从0开始
    public int times;

    //反作弊时是否显示为随机展示过渡页面
    public boolean antiMode;
    //满1元后，根据用户等级显示不同概率额外奖励
    public boolean hasExtraReward;
    //提现到0.1现金，根据用户等级显示不同概率额外奖励
    public boolean hasExtraRewardv2;
    //满1元后，看了全屏视频额外奖励红包，不用进度条玩转钱包除外
    public boolean isFullVideo;
    //用户到下一等级的进度分母
    public int nextLevelTitleCount;
    //用户等级
    public int level;
    //桶中金额到 5块钱 更改 0.3元 下次更改为别的
    public boolean huanChongStatus;

    /**
     * Generated once per instance at construction; randomUUID makes a collision practically
     * impossible, but the field is public, so it can still be overwritten.
     */
    public String configId = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return "RedPacketRewardConfig{" +
                "configId='" + configId + '\'' +
                ", source=" + source +
                ", value=" + value +
                ", type=" + type +
                ", index=" + index +
                ", times=" + times +
                ", antiMode="+ antiMode +
                ", hasExtraReward="+ hasExtraReward +
                ", hasExtraRewardv2="+ hasExtraRewardv2 +
                ", isFullVideo="+ isFullVideo +
                ", nextLevelTitleCount="+ nextLevelTitleCount +
                ", level="+ level +
                ", huanChongStatus="+ huanChongStatus +
                '}';
    }
}
