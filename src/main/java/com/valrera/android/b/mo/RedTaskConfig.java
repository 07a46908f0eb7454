/*
 * Server-side red task: an id, a status, progress counts, an amount string and an etime expiry.
 */
package com.valrera.android.b.mo;

public class RedTaskConfig {
    public String taskId;
    public int taskStatus;
    public int taskNum;
    public String amount;

    public int answerNum;
    public int answerTarget;
    //失效时间
    public long etime;
}
