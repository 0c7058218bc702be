package com.garrilix.common.bean;

/**
 * 用户概况: the answering user's name and level, how many red packets the user closed unopened and how
 * many questions the user answered.
 */
public class UserProfileBean {
    private String user_name;
    private int user_level;
    private int close_red_num;
    private int questions_num;

    public String getUser_name() {
        return user_name;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getClose_red_num() {
        return close_red_num;
    }

    public int getQuestions_num() {
        return questions_num;
    }
}
