/*
 * Holds an integer cd and an array of float reward values.
 */
package com.valrera.android.b.mo;

public class ChaiCfg {
    public int cd;
    public float[] reward;
}
