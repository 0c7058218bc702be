package com.garrilix.common.bean;

/**
 * 微信: WeChat's answer to a bind request, the code the backend binds the account with.
 */
public class WechatBean {
    private final String code;

    public WechatBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
