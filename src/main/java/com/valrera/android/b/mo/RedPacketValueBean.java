/*
 * Reward value payload: the amount as a string, plus tags, level progress and a huanChongStatus
 * flag.
 */
package com.valrera.android.b.mo;

public class RedPacketValueBean {

    public String amount;

    //1.反作弊开，不展示广告，其他正常流程。2.反作弊未开，不回传视频次数，其他正常逻辑
    public int antiTag;
    //0.正常逻辑。1.开【×2】。非进度玩赚类流程不受影响
    public int videoMultipleTag;

    //用户等级
    public int level;
    //用户到下一等级的进度分母
    public int nextLevelTitleCount;

    public boolean huanChongStatus;
}
