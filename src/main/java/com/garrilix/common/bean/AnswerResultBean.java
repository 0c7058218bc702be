package com.garrilix.common.bean;

/**
 * 闯关结果: a question passed: whether the challenge is finished, the level's withdrawal rate (an
 * offer when start and end meet above 0) and the message of the pass.
 */
public class AnswerResultBean {
    private boolean isFinishCg;
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private String withdraw_rule_msg;

    public boolean isFinishCg() {
        return isFinishCg;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
    }

    public String getWithdraw_rule_msg() {
        return withdraw_rule_msg;
    }
}
