/*
 * Result that wraps a RedPacketRewardConfig together with a code, a message and an index, all set
 * by the single constructor.
 */
package com.valrera.android.b.mo;

public class RedPacketConfigResult {

    public int code;// 0是正式数据 1是testb数据
    public String msg;
    public int index;
    public RedPacketRewardConfig config;

    public RedPacketConfigResult(int code, String msg, int index, RedPacketRewardConfig config) {
        this.code = code;
        this.msg = msg;
        this.index = index;
        this.config = config;
    }
}
