/*
 * Reward settings: rate, first, a reward array, plus lists of ForceCfg and InsertionCfgs entries.
 */
package com.valrera.android.b.mo;

import java.util.List;

public class Reward5Cfg {
    public int rate;
    public int first;
    public float reward[];

    public List<ForceCfg> forceCfgs;
    public List<InsertionCfgs> insertionCfgs;
}
