package com.garrilix.common.bean;

/**
 * 任务奖励: the red paper just taken, in yuan.
 */
public class GameTaskResultBean {
    private String red;

    public String getRed() {
        return red;
    }
}
