/*
 * Response that carries the account amount as a float rather than a string.
 */
package com.valrera.android.b.mo;

public class UserAccount extends BaseRespBean {

    public float amount;
}
