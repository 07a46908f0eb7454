/*
 * Outcome of a withdrawal attempt, carrying a status code, a message and a page-refresh flag.
 */
package com.valrera.android.b.gamemodule;

public class WithdrawResult {
    public int code;// 0是成功 1是不够提现的 2是不够提现的
    public String msg;
    public boolean refresh;// true是需要刷新当前页面
    public WithdrawResult(int code, String msg, boolean refresh) {
        this.code = code;
        this.msg = msg;
        this.refresh = refresh;
    }
}
