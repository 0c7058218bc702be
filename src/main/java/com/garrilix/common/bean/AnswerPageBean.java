package com.garrilix.common.bean;

/**
 * 答题页面: what the answer page refreshes between questions: the red packets left today, the
 * withdrawal limit and the lives.
 */
public class AnswerPageBean {
    private int remove_red_num;
    private String withdrawal_limit;
    private LiveBean live;

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public String getWithdrawalLimit() {
        return withdrawal_limit;
    }

    public LiveBean getLive() {
        return live;
    }
}
