/*
 * Response wrapper whose data field holds a RedPacketGetBean.
 */
package com.valrera.android.b.mo;

public class RedPacketGetResult extends BaseRespBean{

    public RedPacketGetBean data;

}
