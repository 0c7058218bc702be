package com.garrilix.common.bean;

import java.util.List;

/**
 * 签到页: whether today is signed, and the sign-in days.
 */
public class UserSignPageBean {
    private boolean signed_finish;
    private List<UserSignItemBean> daily_gold;

    public boolean isSigned_finish() {
        return signed_finish;
    }

    public List<UserSignItemBean> getDaily_gold() {
        return daily_gold;
    }
}
