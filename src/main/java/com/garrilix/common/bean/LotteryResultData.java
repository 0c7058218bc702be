package com.garrilix.common.bean;

/**
 * 抽奖结果: what a draw won: type 1 energy, 2 nothing, 3 a red packet; num is the energy or the money.
 */
public class LotteryResultData {
    private int type;
    private String num;

    public int getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
