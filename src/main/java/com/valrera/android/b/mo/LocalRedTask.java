/*
 * Mutable state of a red task: progress as taskCount against taskTarget, the amount as a string,
 * and a long expiry time.
 */
package com.valrera.android.b.mo;

public class LocalRedTask {
    public int id;
    public String sid;
    public int taskTarget;
    public int taskCount;
    public String amount;
    public int status;
    public boolean hasTODOShow;
    public boolean hasWithdrawShow;
    //此红包过期时间
    public long expiredTime;
}
