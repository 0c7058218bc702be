package com.garrilix.common.bean;

/**
 * 验证码校验: the captcha passed (success), and the server's judgement of it (result).
 */
public class YiDunVerifyBean {
    private Boolean success;
    private boolean result;

    public Boolean getSuccess() {
        return success;
    }

    public boolean isResult() {
        return result;
    }
}
