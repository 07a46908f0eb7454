/*
 * Pairs a presenter whose getTaskList builds the reward tasks with a view that receives the
 * finished list through OnTaskList.
 */
package com.valvavo.android.answer.p.contract;

import com.valvavo.android.answer.b.BaseContract;
import com.valvavo.android.answer.mo.bean.TaskBean;

import java.util.List;

public interface RewardAnswerTaskContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getTaskList();
    }

    interface View extends BaseContract.BaseView {
        void OnTaskList(List<TaskBean> data);
    }
}
