/*
 * Plain holder for a daily count, a float reward and an integer doubleValue.
 */
package com.valrera.android.b.mo;

public class AntiConfig {
    public int dailyCount;
    public float antiReward;
    public int doubleValue;
}
