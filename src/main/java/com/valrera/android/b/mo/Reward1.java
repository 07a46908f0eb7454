/*
 * Holds a times array of integers and a reward array of floats.
 */
package com.valrera.android.b.mo;

public class Reward1 {
    public int times[];
    public float reward[];
}
