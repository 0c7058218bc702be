package com.garrilix.common.bean;

/**
 * 闯关结果: a question passed: whether the challenge is finished, the level's withdrawal rate (an
 * offer when start and end meet above 0) and the message of the pass. A classic answer also
 * tells whether it was right, the questions answered, the two levels ahead with the money tree's
 * rate, the next level's message and the lives left.
 */
public class AnswerResultBean {
    private boolean isFinishCg;
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private String withdraw_rule_msg;
    // The classic answer's result: right or not, the lucky pack's progress (a level reached when start
    // and end meet), the upgrade modes, the user's count of questions, lives and next two levels.
    private boolean isRight;
    private int level_rate_start;
    private int level_rate_end;
    private boolean question_red_record;
    private int withdrawal_upgrade;
    private int normal_upgrade;
    private int user_question_num;
    private LevelBean one;
    private LevelBean two;
    private int money_tree_rate_start;
    private int money_tree_rate_end;
    private String levelMsg;
    private LiveBean user_live;
    private boolean is_hige;
    private int winning_probability_ad;

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public int getLevel_rate_start() {
        return level_rate_start;
    }

    public int getLevel_rate_end() {
        return level_rate_end;
    }

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public int getWithdrawal_upgrade() {
        return withdrawal_upgrade;
    }

    public int getNormal_upgrade() {
        return normal_upgrade;
    }

    public int getUser_question_num() {
        return user_question_num;
    }

    public void setUser_question_num(int user_question_num) {
        this.user_question_num = user_question_num;
    }

    public LevelBean getOne() {
        return one;
    }

    public LevelBean getTwo() {
        return two;
    }

    public int getMoney_tree_rate_start() {
        return money_tree_rate_start;
    }

    public int getMoney_tree_rate_end() {
        return money_tree_rate_end;
    }

    public String getLevelMsg() {
        return levelMsg;
    }

    public LiveBean getUser_live() {
        return user_live;
    }

    public boolean isIs_hige() {
        return is_hige;
    }

    public int getWinning_probability_ad() {
        return winning_probability_ad;
    }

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
