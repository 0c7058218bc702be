package com.garrilix.common.bean;

/**
 * 现金红包页 beans: {@link Sign_data} is one day cell of the sign-in strip.
 */
public class CashRedPageBean {
    /**
     * A sign-in day: its number, signed or not, and whether it is today.
     */
    public static class Sign_data {
        private final int use_day;
        private final boolean is_sign;
        private final boolean is_today;

        public Sign_data(int use_day, boolean is_sign, boolean is_today) {
            this.use_day = use_day;
            this.is_sign = is_sign;
            this.is_today = is_today;
        }

        public int getUse_day() {
            return use_day;
        }

        public boolean getIs_sign() {
            return is_sign;
        }

        public boolean getIs_today() {
            return is_today;
        }
    }
}
