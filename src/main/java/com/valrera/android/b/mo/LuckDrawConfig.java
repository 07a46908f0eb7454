/*
 * Response wrapper carrying a LuckDrawConfigBean in its data field.
 */
package com.valrera.android.b.mo;

public class LuckDrawConfig extends BaseRespBean {
    public LuckDrawConfigBean data;
}
