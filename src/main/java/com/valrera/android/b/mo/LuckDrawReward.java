/*
 * One draw reward; rewardValue and balance are strings, and expiry is given both as rewardExpire
 * and as a long timestamp.
 */
package com.valrera.android.b.mo;

public class LuckDrawReward {
    public int rewardType;
    public String rewardValue;// "608","总共获得奖励积分（或红包）"
    public int rewardId;//1  兑换id{1:奖励积分1,2:奖励积分2,3:奖励积分3,4:谢谢参与,5:现金红包}
    public String info;
    public String balance;
    public int rewardExpire;
    public long expireTimeStamp;
}
