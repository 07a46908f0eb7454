/*
 * One withdrawal history entry; date and amount are kept as strings.
 */
package com.valrera.android.b.mo;

public class WithdrawRecord {
    public int id;
    public String date;
    public String info;
    public String amount;
    public int status;
    public String msg;
}
