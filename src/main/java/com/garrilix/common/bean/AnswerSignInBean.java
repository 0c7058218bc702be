package com.garrilix.common.bean;

import java.util.List;

/**
 * 闯关签到: the challenge's sign-in days and, after signing, the energy gained.
 */
public class AnswerSignInBean {
    public static class Result {
        private Boolean signed_finish;
        private List<Daily_gold> daily_gold;
        private int gold;

        public Boolean getSigned_finish() {
            return signed_finish;
        }

        public List<Daily_gold> getDaily_gold() {
            return daily_gold;
        }

        public int getGold() {
            return gold;
        }

        /**
         * One day: its number, the energy it gives, whether it is today and whether it is signed.
         */
        public static class Daily_gold {
            private String day;
            private int gold;
            private int is_today;
            private int is_signed;

            public String getDay() {
                return day;
            }

            public int getGold() {
                return gold;
            }

            public int getIs_today() {
                return is_today;
            }

            public int getIs_signed() {
                return is_signed;
            }
        }
    }
}
