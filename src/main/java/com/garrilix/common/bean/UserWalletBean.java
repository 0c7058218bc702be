package com.garrilix.common.bean;

import java.util.List;

/**
 * 钱包: the user's balance, the level rules and the normal rules of withdrawing, the bound accounts, the
 * captcha lockout and its text, the notice shown before a big withdrawal (zysm) and the account status
 * (2: withdrawals stopped).
 */
public class UserWalletBean {
    private double money;
    private Withdraw level_withdraw;
    private Withdraw normal_withdraw;
    private boolean bind_zfb;
    private boolean bind_wx;
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;
    private String zysm;
    private int status;

    public double getMoney() {
        return money;
    }

    public Withdraw getLevel_withdraw() {
        return level_withdraw;
    }

    public Withdraw getNormal_withdraw() {
        return normal_withdraw;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isCaptcha_verify_out() {
        return captcha_verify_out;
    }

    public void setCaptcha_verify_out(boolean captcha_verify_out) {
        this.captcha_verify_out = captcha_verify_out;
    }

    public String getCaptcha_verify_out_text() {
        return captcha_verify_out_text;
    }

    public void setCaptcha_verify_out_text(String captcha_verify_out_text) {
        this.captcha_verify_out_text = captcha_verify_out_text;
    }

    public String getZysm() {
        return zysm;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A list of withdraw rules.
     */
    public static class Withdraw {
        private List<UserWalletRuleListBean> rule_list;

        public List<UserWalletRuleListBean> getRule_list() {
            return rule_list;
        }
    }
}
