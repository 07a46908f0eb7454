/*
 * Response wrapper whose data field holds the reported RedTaskConfig.
 */
package com.valrera.android.b.mo;

public class RedTaskReportResult extends BaseRespBean{

    public RedTaskConfig data;
}
