/*
 * Holds two integers, rate and first, for the lucky draw settings.
 */
package com.valrera.android.b.mo;

public class RewardLuckDrawCfg {
    public int rate;
    public int first;
}
