package com.garrilix.common.bean;

/**
 * 提现概率: the chance the user's next withdrawal goes through, in percent, and the money at stake.
 */
public class WinningProbabilityBean {
    private int probability;
    private String money;

    public int getProbability() {
        return probability;
    }

    public String getMoney() {
        return money;
    }
}
