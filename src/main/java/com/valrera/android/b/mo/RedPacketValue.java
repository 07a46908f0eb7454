/*
 * Response wrapper whose data field holds a RedPacketValueBean.
 */
package com.valrera.android.b.mo;

public class RedPacketValue extends BaseRespBean {
    public RedPacketValueBean data;
}
