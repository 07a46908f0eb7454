/*
 * Pairs a main-screen presenter that plays raw audio, prepares a notification from a withdraw
 * points value and runs a package count check with a view that gets the count as a string and the
 * notification as styled Spanned text.
 */
package com.valvavo.android.answer.p.contract;

import android.content.Context;
import android.text.Spanned;

import com.valvavo.android.answer.b.BaseContract;

public interface MainActivityContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        public void playRawFile(Context mContext, int res);

        public void prepareNotifi(int mCurrentJifenWithdraw);

        public void checkChaiPkgNum();

    }

    interface View extends BaseContract.BaseView {

        public void updateChaiPkgNum(String pkgNum);


        public void showNotifi(Spanned content);
    }
}
