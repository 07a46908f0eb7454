/*
 * Mutable result of a lucky draw; the constructor sets only code, msg and rewardId, so rewardType,
 * redTask and rewardValue keep their defaults until assigned.
 */
package com.valrera.android.b.gamemodule;

import com.valrera.android.b.mo.LocalRedTask;

public class LuckDrawResult {
    public int code;//0成功，其它都都是失败
    public String msg;
    public int rewardId;
    public int rewardType;
    public LocalRedTask redTask;
    //金额奖励金额
    public String rewardValue;

    public LuckDrawResult(int code, String msg, int rewardId) {
        this.code = code;
        this.msg = msg;
        this.rewardId = rewardId;
    }
}
