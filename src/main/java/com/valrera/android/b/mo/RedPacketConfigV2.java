/*
 * Response wrapper whose data field holds a RedPacketConfigV2Bean.
 */
package com.valrera.android.b.mo;

public class RedPacketConfigV2 extends BaseRespBean{

    public RedPacketConfigV2Bean data;
}
