package com.garrilix.common.bean;

/**
 * 签到提现结果: the money withdrawn.
 */
public class SignInResultBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
