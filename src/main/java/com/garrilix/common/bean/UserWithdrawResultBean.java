package com.garrilix.common.bean;

/**
 * 提现结果: a withdrawal made: its money and its channel (1 Alipay, 2 WeChat); for a rule's withdrawal
 * also whether it waits to be paid (prepay "1"), its risk (2: the account is stopped, with the tips),
 * whether to show the payout (contact_tips 1) and the next task's tips.
 */
public class UserWithdrawResultBean {
    private String money;
    private int txType;
    private String prepay;
    private int risk;
    private String risk_tips;
    private int contact_tips;
    private String withdraw_tips;

    public String getMoney() {
        return money;
    }

    public int getTxType() {
        return txType;
    }

    public String getPrepay() {
        return prepay;
    }

    public int getRisk() {
        return risk;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public int getContact_tips() {
        return contact_tips;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }
}
