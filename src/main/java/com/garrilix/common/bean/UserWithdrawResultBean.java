package com.garrilix.common.bean;

/**
 * 提现结果: a withdrawal made: its money and its channel (1 Alipay, 2 WeChat).
 */
public class UserWithdrawResultBean {
    private String money;
    private int txType;

    public String getMoney() {
        return money;
    }

    public int getTxType() {
        return txType;
    }
}
