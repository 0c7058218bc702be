package com.garrilix.common.bean;

/**
 * 验证码校验失败: whether the captcha tries are used up, and what to tell.
 */
public class YiDunVerifyErrorBean {
    private boolean isCaptchaVerifyOut;
    private String captchaVerifyOutText;

    public YiDunVerifyErrorBean() {
    }

    public YiDunVerifyErrorBean(boolean isCaptchaVerifyOut, String captchaVerifyOutText) {
        this.isCaptchaVerifyOut = isCaptchaVerifyOut;
        this.captchaVerifyOutText = captchaVerifyOutText;
    }

    public boolean isCaptchaVerifyOut() {
        return isCaptchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }
}
