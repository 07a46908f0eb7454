/*
 * Presenter for the "mine" screen that withdraws either a listed withdraw item or a lucky-draw
 * reward. Each path first checks the WeChat binding through the SDK. If the account is bound, it
 * requests the withdrawal and hands the result back to the view on the Handler's thread. If it is
 * not bound, it shows a toast and asks the view to open login.
 */
package com.valvavo.android.answer.p;

import android.os.Handler;

import com.valvavo.android.answer.b.BasePresenter;
import com.valvavo.android.answer.p.contract.MainMineContract;
import com.valvavo.android.answer.ut.ToastUtil;
import com.valrera.android.b.XSBusiSdk;
import com.valrera.android.b.bridge.android.WithdrawCallback;
import com.valrera.android.b.gamemodule.WithdrawResult;
import com.valrera.android.b.mo.LuckDrawReward;
import com.valrera.android.b.mo.WithdrawItemV3;

public class MainMinePresenter extends BasePresenter<MainMineContract.View> implements MainMineContract.Presenter{


    private Handler mMineHandler;

    @Override
    public void ClickWithdrawBtn(WithdrawItemV3 item) {

        // Bound to the calling thread's Looper; the SDK callback posts through it so the view is
        // updated on that thread.
        if (mMineHandler == null) {
            mMineHandler = new Handler();
        }

        if (XSBusiSdk.isWXBind()) {
            XSBusiSdk.withdraw(item.id, new WithdrawCallback() {
                @Override
                public void onWithdrawResult(WithdrawResult withdrawResult) {
                    mMineHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                // false marks a regular item and passes its balance; the
                                // lucky-draw path passes true and the reward id as text instead.
                                mView.OnWithdrawResult(withdrawResult,false,item.balance);
                            }
                        }
                    });
                }
            });

        } else {
            // No withdrawal is attempted until WeChat is bound.
            ToastUtil.showLong("需先绑定微信");
            if (mView != null) {
                mView.OnShowLogin();
            }
        }
    }

    @Override
    public void ClickLuckWithdraw(LuckDrawReward reward) {

        if (mMineHandler == null) {
            mMineHandler = new Handler();
        }

        if (XSBusiSdk.isWXBind()) {
            XSBusiSdk.withdraw(reward, new WithdrawCallback() {
                @Override
                public void onWithdrawResult(WithdrawResult withdrawResult) {
                    mMineHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (mView != null) {
                                mView.OnWithdrawResult(withdrawResult,true, reward.rewardId + "");
                            }
                        }
                    });
                }
            });

        } else {
            ToastUtil.showLong("需先绑定微信");
            if (mView != null) {
                mView.OnShowLogin();
            }
        }
    }

}
