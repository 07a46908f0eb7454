/*
 * Outcome of claiming a red-packet reward; the constructor fills every field except redTask, which
 * stays null unless it is assigned afterwards.
 */
package com.valrera.android.b.gamemodule;

import com.valrera.android.b.mo.LocalRedTask;

public class RedPacketRewardResult {
    public int code;//0成功 1是没有之前的红包 3是回调处理失败 4是抽惊喜失败 ,6连续点击太快
    public String msg;
    public String configId;
    public float amount;
    public int doubleValue;
    public LocalRedTask redTask;// 对象为null 可以忽略
    /**
     * The argument order differs from the field order: doubleValue comes before amount here, so
     * swapping them compiles silently.
     */
    public RedPacketRewardResult(int code, String msg, String configId, int doubleValue, float amount) {
        this.code = code;
        this.msg = msg;
        this.doubleValue = doubleValue;
        this.amount = amount;
        this.configId = configId;
    }
}
