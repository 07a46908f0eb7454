package com.valvavo.android.answer.mo.bean;

/**
 * One entry of the reward task list (RewardAnswerTaskContract.View.OnTaskList).
 */
public class TaskBean {
}
