/*
 * Common response envelope; code is a String, so compare it as text, not as a number.
 */
package com.valrera.android.b.mo;

public class BaseRespBean {
    public long timeStamp;
    public String code;
    public String msg;
}
