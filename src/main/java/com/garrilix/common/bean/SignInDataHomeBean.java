/*
 * Holds the sign-in withdrawal page: a list of DailyGold days plus two flags, with each day
 * carrying its money and what withdrawing it needs. Every field is a wrapper type (Boolean,
 * Integer) or a String, so any may be null when absent. Unboxing a null into a primitive throws
 * NullPointerException.
 */
package com.garrilix.common.bean;

import java.util.List;

/**
 * 签到提现: the sign-in days, whether all are done, and whether Alipay is bound.
 */
public class SignInDataHomeBean {
    private Boolean signed_finish;
    private List<DailyGold> daily_gold;
    private Boolean bind_zfb;

    public Boolean getSigned_finish() {
        return signed_finish;
    }

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    public Boolean getBind_zfb() {
        return bind_zfb;
    }

    /**
     * The only setter of the outer bean, so the bound state can be updated locally.
     */
    public void setBind_zfb(Boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    /**
     * A sign-in day: today or not, signed or not, its money and how it is withdrawn and verified.
     */
    public static class DailyGold {
        private Boolean is_today;
        /**
         * is_signed is an Integer, not a Boolean like is_today, and can be changed through
         * setIs_signed.
         */
        private Integer is_signed;
        private Integer day;
        private String type;
        /**
         * money is a String, and parsing it is left to the reader.
         */
        private String money;
        private String withdraw_id;
        private String captcha_id;
        private String verify_mode;
        private Boolean is_verify_captcha;
        private Boolean is_verify_phone;

        public Boolean getIs_today() {
            return is_today;
        }

        public Integer getIs_signed() {
            return is_signed;
        }

        public void setIs_signed(Integer is_signed) {
            this.is_signed = is_signed;
        }

        public Integer getDay() {
            return day;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getWithdraw_id() {
            return withdraw_id;
        }

        public String getCaptcha_id() {
            return captcha_id;
        }

        public String getVerify_mode() {
            return verify_mode;
        }

        public Boolean getIs_verify_captcha() {
            return is_verify_captcha;
        }

        public void setIs_verify_captcha(Boolean is_verify_captcha) {
            this.is_verify_captcha = is_verify_captcha;
        }

        public Boolean getIs_verify_phone() {
            return is_verify_phone;
        }

        public void setIs_verify_phone(Boolean is_verify_phone) {
            this.is_verify_phone = is_verify_phone;
        }

        /**
         * Writes the same field as setIs_verify_phone, so both setters have the same effect.
         */
        public void set_verify_phone(Boolean is_verify_phone) {
            this.is_verify_phone = is_verify_phone;
        }
    }
}
