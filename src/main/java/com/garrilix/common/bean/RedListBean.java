package com.garrilix.common.bean;

import java.util.List;

/**
 * Today's grid of red packets to open.
 */
public class RedListBean {
    private List<AnswerRedBean> list;

    public List<AnswerRedBean> getList() {
        return list;
    }
}
