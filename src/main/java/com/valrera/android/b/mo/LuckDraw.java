/*
 * Response wrapper carrying one LuckDrawReward in its data field.
 */
package com.valrera.android.b.mo;

public class LuckDraw extends BaseRespBean {
    public LuckDrawReward data;
}
