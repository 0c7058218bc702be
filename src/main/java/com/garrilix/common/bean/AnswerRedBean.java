package com.garrilix.common.bean;

/**
 * 拆红包: one red packet of today's grid, by its index; status 1 still to open, 0 opened.
 */
public class AnswerRedBean {
    private int index;
    private int status;

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
