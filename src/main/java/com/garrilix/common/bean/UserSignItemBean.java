package com.garrilix.common.bean;

/**
 * A sign-in day: its number, signed (1) or not (0), and whether it is today.
 */
public class UserSignItemBean {
    private int day;
    private int is_signed;
    private boolean is_today;

    public int getDay() {
        return day;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public boolean isIs_today() {
        return is_today;
    }
}
