package com.garrilix.common.bean;

/**
 * 提现规则: one rule of the wallet: its money and what it takes (level reached, captcha, phone, ad), its
 * state (withdraw_status: 1 tasks to do, 2 ready, 3 under review, 4 failed, 5 submitted) and its texts.
 */
public class UserWalletRuleListBean {
    private int withdraw_id;
    private String type;
    private double money;
    private String money_text;
    private String describe;
    private String describe_text;
    private int level;
    private int user_level;
    private int withdraw_status;
    private String withdraw_error_msg;
    private boolean is_verify_captcha;
    private String captcha_id;
    private String verify_mode;
    private boolean is_big;
    private int is_verify_phone;
    private int jlsp_num;

    public int getWithdraw_id() {
        return withdraw_id;
    }

    public String getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public String getMoney_text() {
        return money_text;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDescribe_text() {
        return describe_text;
    }

    public int getLevel() {
        return level;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(int withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getWithdraw_error_msg() {
        return withdraw_error_msg;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public boolean isIs_big() {
        return is_big;
    }

    public int getIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(int is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public int getJlsp_num() {
        return jlsp_num;
    }

    public void setJlsp_num(int jlsp_num) {
        this.jlsp_num = jlsp_num;
    }
}
