package com.valrera.android.b.se;

import com.valrera.android.b.mo.WithdrawConfigV3;

/**
 * The withdraw config of AB mode 1.
 */
public class WithdrawServiceV3 extends BaseService<WithdrawConfigV3> {

    @Override
    protected String getRequestAction() {
        return Constant.ACTION_WITHDRAW_CONFIG_V5;
    }
}
