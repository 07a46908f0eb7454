/*
 * Holds two integer arrays, times and rate, which stay null until they are filled.
 */
package com.valrera.android.b.mo;

public class ForceCfg {
    public int times[];
    public int rate[];
}
