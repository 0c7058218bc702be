package com.garrilix.common.bean;

/**
 * 体力: the user's lives and the seconds to the next one (-1 when full), with the red packets left to
 * open today, and the free lives left today with the switch ("1") that lets the user take them.
 */
public class LiveBean extends QuestionIdiomBean.Live {
    private int remove_red_num;
    private int free_power_num;
    private String free_power_num_admin;

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public int getFree_power_num() {
        return free_power_num;
    }

    public String getFree_power_num_admin() {
        return free_power_num_admin;
    }
}
