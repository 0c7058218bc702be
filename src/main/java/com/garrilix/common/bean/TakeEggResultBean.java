package com.garrilix.common.bean;

/**
 * 金蛋奖励: the red paper just taken, in yuan.
 */
public class TakeEggResultBean {
    private String red;

    public String getRed() {
        return red;
    }
}
