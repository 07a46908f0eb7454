/*
 * Builds the reward task list for the view from the stored quiz record. Each call fetches the
 * record from the DBManager singleton and uses an empty QuizRecordBean when none is stored. The
 * list holds 27 entries in a fixed order: one sign task, one headline task, then milestone tasks
 * whose targets rise from 10 to 2000. Each milestone's progress is the stored correct-answer total
 * capped at its target. The finished list goes to the view through OnTaskList only while a view is
 * attached.
 */
package com.valvavo.android.answer.p;

import com.valvavo.android.answer.b.BasePresenter;
import com.valvavo.android.answer.mo.bean.QuizRecordBean;
import com.valvavo.android.answer.mo.bean.TaskBean;
import com.valvavo.android.answer.mo.local.DBManager;
import com.valvavo.android.answer.p.contract.RewardAnswerTaskContract;

import java.util.ArrayList;
import java.util.List;

public class RewardAnswerTaskPresenter extends BasePresenter<RewardAnswerTaskContract.View> implements RewardAnswerTaskContract.Presenter {

    @Override
    public void getTaskList() {

        // The singleton is looked up again on every call, so the field is set only once this
        // method has run.
        mDBManager = DBManager.getInstance();
        QuizRecordBean quizRecordBean = mDBManager.getQuizRecord();
        if (quizRecordBean == null) {
            quizRecordBean = new QuizRecordBean();
        }

        List<TaskBean> taskBeanList = new ArrayList<>();
        TaskBean signTask = new TaskBean();
        // Type 1 marks the sign task, which gets no name, description or progress here.
        signTask.setTaskType(1);
        taskBeanList.add(signTask);

        TaskBean task = new TaskBean();
        task.setTaskType(2);
        task.setTaskName("答题瓜分100万现金");
        task.setTaskDesc("累计答对1000道题参与瓜分");
        // This headline task takes the raw total without a cap, so a total of 1200 shows as 1200
        // against a target of 1000.
        task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer());
        task.setTotalProgress(1000);
        taskBeanList.add(task);
        //1~10
        for (int i = 1; i <= 10; i++) {
            task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            // The name appends i and then a literal "0", so i=3 yields a target of 30; with a
            // total of 25 the progress is 25, and for i=2 it is capped at 20.
            task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= i * 10 ? i * 10 : quizRecordBean.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskBeanList.add(task);
        }

        //12~20
        for (int i = 12; i <= 20; i = i + 2) {
            task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= i * 10 ? i * 10 : quizRecordBean.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskBeanList.add(task);
        }

        //30~60
        for (int i = 30; i <= 60; i = i + 12) {
            task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= i * 10 ? i * 10 : quizRecordBean.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskBeanList.add(task);
        }

        // From here on, each milestone writes out its target in full instead of using the
        // i-and-"0" naming.
        task = new TaskBean();
        task.setTaskType(2);
        task.setTaskName("累计答对720道题");
        task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= 720 ? 720 : quizRecordBean.getTotalTrueAnswer());
        task.setTotalProgress(720);
        taskBeanList.add(task);

        task = new TaskBean();
        task.setTaskType(2);
        task.setTaskName("累计答对850道题");
        task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= 850 ? 850 : quizRecordBean.getTotalTrueAnswer());
        task.setTotalProgress(850);
        taskBeanList.add(task);

        task = new TaskBean();
        task.setTaskType(2);
        task.setTaskName("累计答对990道题");
        task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= 990 ? 990 : quizRecordBean.getTotalTrueAnswer());
        task.setTotalProgress(990);
        taskBeanList.add(task);

        task = new TaskBean();
        task.setTaskType(2);
        task.setTaskName("累计答对1120道题");
        task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= 1120 ? 1120 : quizRecordBean.getTotalTrueAnswer());
        task.setTotalProgress(1120);
        taskBeanList.add(task);

        task = new TaskBean();
        task.setTaskType(2);
        task.setTaskName("累计答对1300道题");
        task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= 1300 ? 1300 : quizRecordBean.getTotalTrueAnswer());
        task.setTotalProgress(1300);
        taskBeanList.add(task);

        task = new TaskBean();
        task.setTaskType(2);
        task.setTaskName("累计答对1600道题");
        task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= 1600 ? 1600 : quizRecordBean.getTotalTrueAnswer());
        task.setTotalProgress(1600);
        taskBeanList.add(task);

        task = new TaskBean();
        task.setTaskType(2);
        task.setTaskName("累计答对2000道题");
        task.setCurretnProgress(quizRecordBean.getTotalTrueAnswer() >= 2000 ? 2000 : quizRecordBean.getTotalTrueAnswer());
        task.setTotalProgress(2000);
        taskBeanList.add(task);

        if (mView != null) {
            mView.OnTaskList(taskBeanList);
        }

    }

    /**
     * Holds the manager between calls; it is null until getTaskList has run.
     */
    private DBManager mDBManager;


}
