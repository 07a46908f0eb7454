/*
 * Response wrapper whose data field holds a WithdrawConfigBean.
 */
package com.valrera.android.b.mo;

public class WithdrawConfigV3 extends BaseRespBean {

    public WithdrawConfigBean data;
}
