package com.garrilix.common.bean;

/**
 * 用户概况: how many red packets the user closed unopened and how many questions the user answered.
 */
public class UserProfileBean {
    private int close_red_num;
    private int questions_num;

    public int getClose_red_num() {
        return close_red_num;
    }

    public int getQuestions_num() {
        return questions_num;
    }
}
