/*
 * Carries a list of name-and-money pairs, both Strings, read-only after population.
 */
package com.garrilix.common.bean;

import java.util.List;

/**
 * 提现轮播: recent withdrawals of users, for the marquee.
 */
public class QuestionLunboBean {
    private List<TixianList> tixian_list;

    /**
     * Returns the stored list itself, null until populated.
     */
    public List<TixianList> getTixian_list() {
        return tixian_list;
    }

    public static class TixianList {
        private String name;
        private String money;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }
}
