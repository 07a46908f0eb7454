/*
 * Response wrapper whose data field holds a WithdrawData.
 */
package com.valrera.android.b.mo;

public class WithdrawBeanV3 extends BaseRespBean {

    public WithdrawData data;
}
