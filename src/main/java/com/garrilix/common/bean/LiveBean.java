package com.garrilix.common.bean;

/**
 * 体力: the user's lives and the seconds to the next one (-1 when full), with the red packets left to
 * open today.
 */
public class LiveBean extends QuestionIdiomBean.Live {
    private int remove_red_num;

    public int getRemove_red_num() {
        return remove_red_num;
    }
}
