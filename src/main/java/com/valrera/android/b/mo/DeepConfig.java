/*
 * Response wrapper whose data field holds a DeepConfigBean.
 */
package com.valrera.android.b.mo;

/**
 * 获取deepconfigs信息
 */
public class DeepConfig extends BaseRespBean{
    public DeepConfigBean data;
}
