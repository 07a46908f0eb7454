/*
 * Pairs a times count with a rate, both plain integers.
 */
package com.valrera.android.b.mo;

public class InsertionCfgs {
    public int times;
    public int rate;
}
