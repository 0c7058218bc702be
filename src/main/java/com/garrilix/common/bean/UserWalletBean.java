package com.garrilix.common.bean;

import java.util.List;

/**
 * 钱包: the user's balance, the level rules and the normal rules of withdrawing, the bound accounts (with
 * the Alipay nick name and the WeChat user name), the captcha lockout and its text, the notice shown before
 * a big withdrawal (zysm), the account status (2: withdrawals stopped), the recent withdrawals for the
 * marquee (tixian_list, HTML) and the page of the withdraw rules.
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
    private List<String> tixian_list;
    private String zfb_nick_name;
    private String uname;
    private String withdraw_rule_url;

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

    public String getYzsm() {
        return zysm;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTixian_list() {
        return tixian_list;
    }

    public String getZfb_nick_name() {
        return zfb_nick_name;
    }

    public String getUname() {
        return uname;
    }

    public String getWithdraw_rule_url() {
        return withdraw_rule_url;
    }

    /**
     * A list of withdraw rules, with its section's title and description.
     */
    public static class Withdraw {
        private List<UserWalletRuleListBean> rule_list;
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<UserWalletRuleListBean> getRule_list() {
            return rule_list;
        }
    }
}
