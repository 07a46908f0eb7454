/*
 * Adds nothing to BaseRespBean, so only timeStamp, code and msg are read.
 */
package com.valrera.android.b.mo;

public class TimeConfig extends BaseRespBean {

}
