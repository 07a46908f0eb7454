/*
 * Claim payload with string amount and balance, plus an attached RedTaskConfig.
 */
package com.valrera.android.b.mo;

public class RedPacketGetBean {
    public String amount;

    public String balance;

    public boolean huanChongStatus;

    public RedTaskConfig rewardTaskVO;
}
