package com.valvavo.android.answer.p.contract;

import com.valvavo.android.answer.b.BaseContract;
import com.valrera.android.b.gamemodule.WithdrawResult;
import com.valrera.android.b.mo.LuckDrawReward;
import com.valrera.android.b.mo.WithdrawItemV3;

/**
 * Withdraw clicks go to the presenter. The view gets back the result along with whether it was a
 * lucky-draw reward, and that reward's id or the withdrawn item's balance.
 */
public interface MainMineContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        public void ClickLuckWithdraw(LuckDrawReward item);

        public void ClickWithdrawBtn(WithdrawItemV3 item);
    }

    interface View extends BaseContract.BaseView {
        public void OnShowLogin();

        public void OnWithdrawResult(WithdrawResult ret, boolean isLuckDraw, String balanceOrRewardId);
    }
}
