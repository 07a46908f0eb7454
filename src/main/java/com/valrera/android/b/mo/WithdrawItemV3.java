/*
 * One withdrawal option with its login and level requirements, a balance string, tip text,
 * redBeans and a type.
 */
package com.valrera.android.b.mo;

public class WithdrawItemV3 {
    public int id;
    public int daysLogin;
    public int totalLevel;
    public int residue;
    public int totalDdays;
    public int daysUp;

    public String balance;
    public String tipBar1;

    public float redBeans;
    public int type;
}
