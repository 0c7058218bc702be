package com.garrilix.common.bean;

/**
 * 验证码校验: the captcha passed.
 */
public class YiDunVerifyBean {
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
