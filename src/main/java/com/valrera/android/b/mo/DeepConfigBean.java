/*
 * Plain fields: arpu and cpm arrive as strings, while ltv0 and arpu_ltv are integers.
 */
package com.valrera.android.b.mo;

public class DeepConfigBean {
    public String deepmode;
    public int level;
    public String arpu;
    public String cpm;
    public int ltv0;
    public int arpu_ltv;
}
