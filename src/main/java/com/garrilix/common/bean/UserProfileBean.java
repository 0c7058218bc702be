package com.garrilix.common.bean;

/**
 * The answering user: name and level.
 */
public class UserProfileBean {
    private String user_name;
    private int user_level;

    public String getUser_name() {
        return user_name;
    }

    public int getUser_level() {
        return user_level;
    }
}
