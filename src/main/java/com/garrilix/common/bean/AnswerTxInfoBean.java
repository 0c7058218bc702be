package com.garrilix.common.bean;

/**
 * 提现信息: a withdrawal on offer: its money, the user's balance and the channel (1 Alipay, 2 WeChat).
 */
public class AnswerTxInfoBean {
    private double money;
    private double user_money;
    private int txType;

    public double getMoney() {
        return money;
    }

    public double getUser_money() {
        return user_money;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }
}
