/*
 * Balance given both as a display string and as a raw string, with login and level counts.
 */
package com.valrera.android.b.mo;

public class WithdrawData {

    public String balanceStr;
    public String balance;
    public int dayCount;
    public int daysLogin;
    public int level;
}
