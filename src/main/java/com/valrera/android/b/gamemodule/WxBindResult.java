/*
 * Plain pair of a status code and a message for a bind result.
 */
package com.valrera.android.b.gamemodule;

public class WxBindResult {
    public int code;
    public String msg;

    public WxBindResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
