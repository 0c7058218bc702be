package com.garrilix.common.bean;

import java.util.List;

/**
 * 提现记录: one page of the user's withdrawals, with the number of pages there are.
 */
public class WithdrawBeanList {
    private List<ListBean> list;
    private int total_page;
    /**
     * Set on the client, not sent by the backend: whether another page may be loaded.
     */
    private transient boolean enableLoadMore;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public boolean getEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    /**
     * One withdrawal: the amount in yuan, when it was asked for, and its state as the backend words it.
     */
    public static class ListBean {
        private String money;
        private String add_time;
        private String status_text;

        public String getMoney() {
            return money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus_text() {
            return status_text;
        }
    }
}
