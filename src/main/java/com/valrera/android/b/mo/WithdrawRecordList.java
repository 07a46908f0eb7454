/*
 * Response wrapper whose data field lists the WithdrawRecord entries.
 */
package com.valrera.android.b.mo;

import java.util.List;

public class WithdrawRecordList extends BaseRespBean {

    public List<WithdrawRecord> data;
}
