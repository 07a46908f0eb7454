/*
 * Withdraw configuration: login and level progress, a list of WithdrawItemV3 options and the tip
 * bar texts.
 */
package com.valrera.android.b.mo;

import java.util.List;

public class WithdrawConfigBean {

    public int dayCount;
    public int daysLogin;
    public int level;
    public int nextLevelTitleCount;
    public boolean serverLogin;
    public List<WithdrawItemV3> withdrawConfigs;

    public String[] tipBarList;
}
